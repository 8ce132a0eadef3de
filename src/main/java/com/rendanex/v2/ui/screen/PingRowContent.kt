/*
 * Provides two small pieces for a proxy node row, selected by kind. Kind 0 draws model.protocol as
 * a padded label, using colour s from the colour scheme, weight s.h and typography style o. Every
 * other kind ignores model and lays out a padded row, which holds an icon sized 15 and the
 * localised ping label, both tinted with the same scheme colour s. Both paths read the colour
 * scheme and typography through the composer and keep no state between calls.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Speed
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import com.rendanex.R

internal class PingRowContent(
    @JvmField val model: ProxyNodeItem,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val modifier = androidx.compose.ui.n_2.a
        when (kind) {
            0 -> {
                val row = p1 as androidx.compose.runtime.k_2
                // The composer is cast and z() is consulted only when the low two bits of p2 equal
                // 2. Otherwise the label is drawn at once.
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = row as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return unit
                    }
                }
                // Only the protocol string of the model is shown; no other field of ProxyNodeItem
                // is read.
                val label = model.protocol
                val padding = androidx.compose.foundation.layout.b_2.s(modifier, 6f, 2f)
                val typography = p8_2.a
                val composerImpl = row as androidx.compose.runtime.o_2
                val labelStyle = (composerImpl.k(typography) as n8_2).o
                r7_2.b(label, padding,
                    (composerImpl.k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).s, 0L,
                    null, androidx.compose.ui.text.font.s.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                    row, 196656, 0, 65496)
                return unit
            }
        }
        // Every kind other than 0 ends up here, for example 1 or 7.
        val pingRowContent_pingValue = p1 as androidx.compose.runtime.k_2
        if (((p2 as Int) and 3) == 2) {
            val composerImpl = pingRowContent_pingValue as androidx.compose.runtime.o_2
            if (composerImpl.z()) {
                composerImpl.M()
                return unit
            }
        }
        // Row with an icon and the ping label.
        val rowModifier = androidx.compose.foundation.layout.b_2.s(modifier, 10f, 6f)
        val centerVertically = androidx.compose.ui.b_2.k
        // Children are separated by a fixed gap of 4 via k_2.g(4f), and the flag value 54 here
        // differs from the 48 used for rows without spacing.
        val rowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.g(4f),
            centerVertically, pingRowContent_pingValue, 54)
        val composerImpl = pingRowContent_pingValue as androidx.compose.runtime.o_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = androidx.compose.ui.a_2.c(pingRowContent_pingValue, rowModifier)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        composerImpl.W()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        androidx.compose.runtime.d_2.U(pingRowContent_pingValue, rowPolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.d_2.U(pingRowContent_pingValue, localMap, androidx.compose.ui.node.g_2.e)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
        if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
            androidx.activity.b_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.d_2.U(pingRowContent_pingValue, materialized, androidx.compose.ui.node.g_2.d)
        val subtitle = Icons.Rounded.Speed
        val iconModifier = androidx.compose.foundation.layout.z1_2.l(modifier, 15f)
        // Each colour read sits in its own S/q(false) pair with a distinct key, 1154825705 for the
        // icon and 1154836841 for the label, although both read the same scheme colour s.
        composerImpl.S(1154825705)
        val colorScheme = androidx.compose.material3.r0_2.a
        val iconTint = (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).s
        composerImpl.q(false)
        // The icon is the rounded Speed icon, and the second argument is null.
        androidx.compose.material3.e3_2.b(subtitle, null, iconModifier, iconTint, pingRowContent_pingValue, 432, 0)
        val p03 = com.bumptech.glide.d_2.X(pingRowContent_pingValue, R.string.v2_proxy_ping)
        val labelStyle = (composerImpl.k(p8_2.a) as n8_2).o
        composerImpl.S(1154836841)
        val labelColor = (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).s
        composerImpl.q(false)
        r7_2.b(p03, null, labelColor, 0L, null, androidx.compose.ui.text.font.s.e, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, labelStyle, pingRowContent_pingValue, 196608, 0, 65498)
        // Closes the row after the icon and label, so both remain inside it in that order.
        composerImpl.q(true)
        return unit
    }
}
