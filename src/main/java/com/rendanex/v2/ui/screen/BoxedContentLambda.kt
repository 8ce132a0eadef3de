/*
 * Wraps caller content in two nested boxes. The outer box uses a fill-size modifier with a
 * background of containerColor on a rectangle shape. The inner box's modifier is built from plain
 * Modifier and Dimensions.contentMaxWidth. invoke receives a layout scope, a Composer and an Int,
 * adds a bit for the scope to the Int, and then either skips or builds both boxes and calls
 * callback with the original scope. Both boxes use alignment b_2.a and the same node sequence.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import dimens.Dimensions
import functions.ThreeArgAction

/**
 * The callback receives the scope passed to this lambda, not one from the inner box.
 */
class BoxedContentLambda(
    @JvmField val containerColor: Long,
    @JvmField val callback: androidx.compose.runtime.internal.a_2,
) : ThreeArgAction {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as androidx.compose.foundation.layout.m1_2
        val composer = o1 as Composer
        var changed = o2 as Int
        // This runs only if neither bit of 6 is set. It then adds 4 when node.f(scope) returns
        // true and 2 otherwise, so changed 0 becomes 4 or 2, and changed 4 is left as it is.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as ComposerImpl).f(scope)) 4 else 2)
        }
        // The skip runs only when changed and 0x13 equals 18 and z() is true. For example, 18 and
        // 0x13 = 18 can skip, while 20 and 0x13 = 16 always builds.
        if ((changed and 0x13) == 18 && (composer as ComposerImpl).z()) {
            (composer as ComposerImpl).M()
        } else {
            // Full-size box with the container color, wrapping an inner box of limited width.
            val fillSize: FillElement = androidx.compose.foundation.layout.z1_2.c
            val rectangle = androidx.compose.ui.graphics.g0_2.a
            val background = androidx.compose.foundation.f.e(fillSize, containerColor, rectangle)
            val alignment = androidx.compose.ui.b_2.a
            val outerPolicy = androidx.compose.foundation.layout.n_2.e(alignment, false)
            val node = composer as ComposerImpl
            val outerKeyHash = node.P
            val outerLocals = node.m()
            val outerMaterialized = androidx.compose.ui.a_2.c(composer, background)
            val constructor = androidx.compose.ui.node.g_2.b
            node.W()
            if (node.O) {
                node.l(constructor)
            } else {
                node.e0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.d_2.U(composer, outerPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.d_2.U(composer, outerLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            if (node.O || node.I() != outerKeyHash) {
                androidx.activity.b_2.y(outerKeyHash, node, outerKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.d_2.U(composer, outerMaterialized, setModifier)
            val maxWidth = Dimensions.contentMaxWidth
            // Starting from plain Modifier keeps the fill and background on the outer box only.
            val innerModifier = com.bumptech.glide.c_2.H(Modifier, maxWidth)
            val innerPolicy = androidx.compose.foundation.layout.n_2.e(alignment, false)
            val innerKeyHash = node.P
            val innerLocals = node.m()
            val innerMaterialized = androidx.compose.ui.a_2.c(composer, innerModifier)
            node.W()
            if (node.O) {
                node.l(constructor)
            } else {
                node.e0()
            }
            androidx.compose.runtime.d_2.U(composer, innerPolicy, setMeasurePolicy)
            androidx.compose.runtime.d_2.U(composer, innerLocals, setLocals)
            if (node.O || node.I() != innerKeyHash) {
                androidx.activity.b_2.y(innerKeyHash, node, innerKeyHash, setKeyHash)
            }
            androidx.compose.runtime.d_2.U(composer, innerMaterialized, setModifier)
            // Only the bits of 0xe pass to the callback; for example, 22 and 0xe = 6.
            callback.invoke(scope, composer, changed and 0xe)
            // The callback runs after both node setups and before both node.q(true) calls, one per
            // box.
            node.q(true)
            node.q(true)
        }
        return Unit
    }
}
