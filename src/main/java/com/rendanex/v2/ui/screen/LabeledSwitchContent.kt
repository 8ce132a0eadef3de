/*
 * Emits one of two label-based pieces of content from a TwoArgAction, chosen by a type tag that
 * the constructor fixes. Type 0 lays out a row arranged by t1.b that holds the i0_2.a control
 * given enabled, a gap of sectionPadding(), and the label. Type 1 hands the label and enabled to
 * Caption. invoke always returns Unit.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.t1
import androidx.compose.material3.i0_2
import androidx.compose.material3.r7_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.n_2
import androidx.compose.ui.node.g_2
import functions.TwoArgAction

class LabeledSwitchContent : TwoArgAction {
    @JvmField val type: Int
    @JvmField val label: String
    @JvmField val enabled: Boolean

    /**
     * Selects type 1, the Caption form. The Int parameter only separates this signature from the
     * two-argument one.
     */
    constructor(label: String, unused: Int, enabled: Boolean) {
        type = 1
        this.label = label
        this.enabled = enabled
    }

    /**
     * Selects type 0, the row form.
     */
    constructor(label: String, enabled: Boolean) {
        type = 0
        this.enabled = enabled
        this.label = label
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (type) {
            0 -> {
                p0 as androidx.compose.runtime.k_2
                // Skip when the inputs have not changed
                if ((p1 as Int) and 3 == 2 && (p0 as o_2).z()) {
                    p0.M()
                } else {
                    val arrangement = t1.b(k_2.a, androidx.compose.ui.b_2.k, p0, 48)
                    p0 as o_2
                    val id = p0.P
                    val composition = p0.m()
                    val tag = androidx.compose.ui.a_2.c(p0, n_2.a)
                    val composable = g_2.b
                    p0.W()
                    if (p0.O) {
                        p0.l(composable)
                    } else {
                        p0.e0()
                    }
                    d_2.U(p0, arrangement, g_2.f)
                    d_2.U(p0, composition, g_2.e)
                    val block = g_2.g
                    if (p0.O || p0.I() != id) {
                        androidx.activity.b_2.y(id, p0, id, block)
                    }
                    d_2.U(p0, tag, g_2.d)
                    // enabled goes straight to i0_2.a, and its other arguments get null or fixed
                    // values.
                    i0_2.a(enabled, null, null, false, null, null, p0, 48, 60)
                    b_2.d(p0, sectionPadding())
                    // The label is passed to r7_2.b with default values in every other slot.
                    r7_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p0, 0, 0, 131070)
                    p0.q(true)
                }
                return Unit
            }
            else -> {
                p0 as androidx.compose.runtime.k_2
                p1 as Int
                val changed = d_2.Z(49)
                val labelValue = label
                var enabledValue = enabled
                // Caption receives the label, the enabled flag, and the flags d_2.Z(49) as its
                // last argument.
                Caption(labelValue, enabledValue, p0, changed)
                return Unit
            }
        }
    }
}
