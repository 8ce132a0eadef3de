/*
 * Renders one stat line as a row containing a title, a weighted value, a small separator and a
 * note, all taken from the constructor fields. Invoke takes a scope, a composer and a changed
 * mask. It skips the body when the mask and z() allow it; otherwise it opens one row node, emits
 * the three texts in order and closes the node with a single q(true). The caller supplies the
 * title color as a Long, while the value color is picked here from highlighted.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.r7_2
import format.NameFormatter
import functions.ThreeArgAction
import logging.AppLogger

/**
 * Every field is read on each invoke. titleColor is used exactly as given.
 */
class RewardsStatItem(
    @JvmField val title: String,
    @JvmField val titleColor: Long,
    @JvmField val highlighted: Boolean,
    @JvmField val value: String,
    @JvmField val note: String
) : ThreeArgAction {

    override fun invoke(scopeParam: Any?, composerParam: Any?, changedParam: Any?): Any? {
        val composer = composerParam as androidx.compose.runtime.k_2
        val changed = changedParam as Int
        // This skip check masks with 0x11 and expects 16. A mask of 0x10 gives 16 and may skip if
        // z() is true, while 0x11 gives 17 and always composes.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.o_2).z()) {
            (composer as androidx.compose.runtime.o_2).M()
        } else {
            // The row pads the z1_2.a fill element by 12 and spaces its children with k_2.a. The
            // centered alignment value goes to the row policy.
            val rowModifier = androidx.compose.foundation.layout.b_2.r(androidx.compose.foundation.layout.z1_2.a,
                    12f)
            val centerVertically = androidx.compose.ui.b_2.k
            val rowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.a,
                    centerVertically, composer, 48)
            val composerImpl = composer as androidx.compose.runtime.o_2
            // Row node
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.m()
            val rowNodeModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
            val createNode = androidx.compose.ui.node.g_2.b
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.d_2.U(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.d_2.U(composer, rowLocals, androidx.compose.ui.node.g_2.e)
            val setHash = androidx.compose.ui.node.g_2.g
            if (composerImpl.O || composerImpl.I() != rowHash) {
                androidx.activity.b_2.y(rowHash, composerImpl, rowHash, setHash)
            }
            androidx.compose.runtime.d_2.U(composer, rowNodeModifier, androidx.compose.ui.node.g_2.d)
            val titleSize = com.google.firebase.b_2.y(11)
            val medium = androidx.compose.ui.text.font.s.e
            val modifier = androidx.compose.ui.n_2.a
            // The title gets a fixed 120 modifier from z1_2.p, while the value gets the weight
            // element. Only the value's extent depends on what the row has left.
            val titleModifier = androidx.compose.foundation.layout.z1_2.p(modifier, 120f)
            r7_2.b(title, titleModifier, titleColor, titleSize, null, medium, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199728, 3120,
                    120784)
            val valueSize = com.google.firebase.b_2.y(12)
            // Highlighted picks w_2.d for the value, otherwise w_2.b. The note always uses w_2.c,
            // whatever the flag.
            val valueColor = if (highlighted) androidx.compose.ui.graphics.w_2.d else androidx.compose.ui.graphics.w_2.b
            val weight = 1.0f
            // A weight that is not positive is logged through AppLogger.fail, and null is returned
            // instead of Unit. The constant 1.0f passes.
            if (!(1.0f > 0.0)) {
                AppLogger.fail(NameFormatter.concat("invalid weight ", 1.0f, "; must be greater than zero"))
                return null
            }
            val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
            r7_2.b(value, element, valueColor, valueSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3072,
                    3120, 120816)
            // A b_2.d call with an 8-wide z1_2.p modifier sits between the value and the note.
            // Removing it puts the two texts directly next to each other.
            androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.p(modifier, 8f))
            val noteSize = com.google.firebase.b_2.y(11)
            val normal = androidx.compose.ui.text.font.s.d
            val noteColor = androidx.compose.ui.graphics.w_2.c
            r7_2.b(note, null, noteColor, noteSize, null, normal, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 200064,
                    3072, 122834)
            // Closes the only node this method opens. It matches the single W() above.
            composerImpl.q(true)
        }
        return Unit
    }
}
