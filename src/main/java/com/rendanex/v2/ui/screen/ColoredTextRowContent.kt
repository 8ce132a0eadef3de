/*
 * Draws a single row made of a small colored dot, a gap and a line of text, with colors fixed by
 * the fields it is built with. dotColor and textColor are Long color values passed through
 * unchanged to the drawing calls. The text is shown as given, and invoke always returns Unit.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.t1
import androidx.compose.foundation.layout.z1_2
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.n_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.font.s
import functions.TwoArgAction
import shapes.indicatorShape

class ColoredTextRowContent(
    @JvmField val dotColor: Long,
    @JvmField val textColor: Long,
    @JvmField val text: String
) : TwoArgAction {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        p0 as androidx.compose.runtime.k_2
        // Skip when the inputs have not changed
        if ((p1 as Int) and 3 == 2 && (p0 as o_2).z()) {
            p0.M()
        } else {
            // The row is padded with 10f and 5f through b_2.s before t1.b arranges its children.
            val padded = b_2.s(n_2.a, 10f, 5f)
            val arrangement = t1.b(k_2.a, androidx.compose.ui.b_2.k, p0, 48)
            p0 as o_2
            val id = p0.P
            val composition = p0.m()
            val tag = androidx.compose.ui.a_2.c(p0, padded)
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
            // The dot is a 7f element from z1_2.l, shaped by indicatorShape through f.b and then
            // filled with dotColor.
            val dot = androidx.compose.ui.draw.f.b(z1_2.l(n_2.a, 7f), indicatorShape)
            androidx.compose.foundation.layout.n_2.a(androidx.compose.foundation.f.e(dot, dotColor, g0_2.a), p0, 0)
            // A 6f element from z1_2.p separates the dot from the text.
            b_2.d(p0, z1_2.p(n_2.a, 6f))
            val textStyle = (p0.k(p8_2.a) as n8_2).o
            // The text passes textColor and s.f explicitly. The rest of its look comes from the o
            // field of the value read under p8_2.a.
            r7_2.b(text, null, textColor, 0L, null, s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, p0, 196608, 0, 65498)
            p0.q(true)
        }
        return Unit
    }
}
