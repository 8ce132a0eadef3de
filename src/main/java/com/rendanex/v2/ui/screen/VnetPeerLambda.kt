/*
 * Renders one of three peer-related pieces of UI from values captured at construction: an auth
 * mode tab, a host chip, or the full list of virtual-network peers. Each constructor fixes $id and
 * fills the same five generic fields, whose meaning and type change with the id, and invoke casts
 * them back before use. In the list, each peer becomes a row. The row holds a weighted column,
 * with the name and optional self and guest tags stacked over a detail line, followed by an online
 * or offline status. Rows get a click handler only when $selected is true.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.r7_2
import androidx.compose.runtime.o_2
import com.rendanex.R
import com.rendanex.vnet.VnetPeer
import errors.Errors
import functions.NoArgAction
import functions.TwoArgAction
import helpers.Outlines

class VnetPeerLambda : TwoArgAction {
    /**
     * $id picks the invoke branch: 0 is the tab, 1 is the chip, and 2 or any other value is the
     * peer list. Only the constructors set it.
     */
    @JvmField
    val `$id`: Int
    /**
     * $value holds the modifier for id 0, the second string for id 1 and the peer list for id 2.
     * $label holds the label string for ids 0 and 1 and the first state for id 2. $selected is
     * passed to the tab or chip, or for id 2 decides whether rows are clickable.
     */
    @JvmField
    val `$value`: Any?
    @JvmField
    val `$label`: Any?
    @JvmField
    val `$selected`: Boolean
    /**
     * $extra holds the tab color for id 0, a nullable Long for id 1 and the second state for id 2.
     * $onClick holds a NoArgAction for ids 0 and 1 but the third state for id 2.
     */
    @JvmField
    val `$extra`: Any?
    @JvmField
    val `$onClick`: Any?

    constructor(p1: androidx.compose.ui.q_2, p2: String, p3: Boolean, p4: androidx.compose.ui.graphics.l0_2, p5: NoArgAction, p6: Int) {
        // Id 0 maps p1 to $value and p4 to $extra. Invoke branch 0 reads them back from these same
        // slots, not in argument order.
        `$id` = 0
        this@VnetPeerLambda.`$value` = p1
        this@VnetPeerLambda.`$label` = p2
        this@VnetPeerLambda.`$selected` = p3
        this@VnetPeerLambda.`$extra` = p4
        this@VnetPeerLambda.`$onClick` = p5
    }

    constructor(p1: String, p2: String, p3: Long?, p4: Boolean, p5: NoArgAction, p6: Int) {
        // Id 1 stores its first string in $label and its second in $value, the reverse of the
        // argument order.
        `$id` = 1
        this@VnetPeerLambda.`$label` = p1
        this@VnetPeerLambda.`$value` = p2
        this@VnetPeerLambda.`$extra` = p3
        this@VnetPeerLambda.`$selected` = p4
        this@VnetPeerLambda.`$onClick` = p5
    }

    constructor(p1: List<*>, p2: Boolean, p3: androidx.compose.runtime.c1_2<Any?>, p4: androidx.compose.runtime.c1_2<Any?>, p5: androidx.compose.runtime.c1_2<Any?>) {
        // Id 2 stores the peer list and the flag, then the three state holders in $label, $extra
        // and $onClick. The list branch passes them on to ScreenActionLambda.
        `$id` = 2
        this@VnetPeerLambda.`$value` = p1
        this@VnetPeerLambda.`$selected` = p2
        this@VnetPeerLambda.`$label` = p3
        this@VnetPeerLambda.`$extra` = p4
        this@VnetPeerLambda.`$onClick` = p5
    }

    /**
     * Each constructor sets $id together with its fields, so each branch's casts match what that
     * constructor stored. p1 is always cast to the composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (`$id`) {
            0 -> {
                val modifier = `$value` as androidx.compose.ui.q_2
                val label = `$label` as String
                val color = `$extra` as androidx.compose.ui.graphics.l0_2
                val onClick = `$onClick` as NoArgAction
                val composer = p1 as androidx.compose.runtime.k_2
                p2 as Int
                // The value passed on is d_2.Z(3073) here and d_2.Z(1) in branch 1. p2 is only
                // cast and is not forwarded.
                val changed = androidx.compose.runtime.d_2.Z(3073)
                ScreenComposables.AuthModeTab(modifier, label, `$selected`, color, onClick, composer, changed)
            }
            1 -> {
                val label = `$label` as String
                val value = `$value` as String
                val icon = `$extra` as Long?
                val onClick = `$onClick` as NoArgAction
                val composer = p1 as androidx.compose.runtime.k_2
                p2 as Int
                val changed = androidx.compose.runtime.d_2.Z(1)
                ScreenComposables.renderHostChip(label, value, icon, `$selected`, onClick, composer, changed)
            }
            else -> {
                val peers = `$value` as List<*>
                val firstState = `$label` as androidx.compose.runtime.c1_2<Any?>
                val secondState = `$extra` as androidx.compose.runtime.c1_2<Any?>
                val thirdState = `$onClick` as androidx.compose.runtime.c1_2<Any?>
                val composer = p1 as androidx.compose.runtime.k_2
                // The same guard as elsewhere: the list is emitted unless p2's low two bits equal
                // 2 and composer.z() is true, in which case only M() is called.
                if ((p2 as Int) and 3 != 2 || !(composer as o_2).z()) {
                    val composerImpl = composer as o_2
                    // An empty list shows a size-13 message in color s of the scheme. The loop
                    // below then runs zero times, so no rows follow.
                    if (peers.isEmpty()) {
                        composerImpl.S(-1732756645)
                        val emptyText = com.bumptech.glide.d_2.X(composerImpl, R.string.v2_vnet_devices_empty)
                        val emptyFontSize = com.google.firebase.b_2.y(13)
                        r7_2.b(
                            emptyText, null,
                            (composerImpl.k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).s,
                            emptyFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composerImpl, 3072, 0, 131058
                        )
                    } else {
                        // The non-empty branch also calls S, with its own key, so the q(false)
                        // below follows an S call whichever branch ran.
                        composerImpl.S(-1739024907)
                    }
                    composerImpl.q(false)
                    // Rows are emitted in list order. Each item is cast to VnetPeer, so any other
                    // item type throws at that item.
                    peers.forEachIndexed { index, item ->
                        val peer = item as VnetPeer
                        val base = androidx.compose.ui.n_2.a
                        // A divider comes before every peer except the first, so three peers get
                        // two dividers.
                        if (index > 0) {
                            composerImpl.S(-1628535650)
                            androidx.compose.material3.e_2.i(
                                androidx.compose.foundation.layout.b_2.t(base, 0.0f, 6, 1),
                                0.0f, 0L, composerImpl, 6, 6
                            )
                        } else {
                            composerImpl.S(1048505827)
                        }
                        composerImpl.q(false)
                        val fillWidth = androidx.compose.foundation.layout.z1_2.a
                        val clickModifier: androidx.compose.ui.q_2
                        // Only when $selected is true does a row get a click modifier. Otherwise
                        // base is used and tapping the row does nothing.
                        if (`$selected`) {
                            composerImpl.S(-1628528707)
                            val peerChanged = composerImpl.f(peer)
                            var onPeerClick = composerImpl.I()
                            // The cached action is rebuilt when f(peer) is true or when I()
                            // returned j_2.a. It is then stored with b0, so later passes reuse it
                            // while the peer stays the same.
                            if (peerChanged || onPeerClick === androidx.compose.runtime.j_2.a) {
                                // Id 3 of ScreenActionLambda receives this peer and the three
                                // states captured at construction.
                                val action = ScreenActionLambda(peer, firstState as Any?, secondState, thirdState, 3)
                                composerImpl.b0(action)
                                onPeerClick = action
                            }
                            clickModifier = androidx.compose.foundation.f.i(7, base, null, onPeerClick as NoArgAction, false)
                            composerImpl.q(false)
                        } else {
                            composerImpl.S(-1628526585)
                            composerImpl.q(false)
                            clickModifier = base
                        }
                        // The row modifier joins fillWidth with clickModifier through w.
                        val rowModifier = fillWidth.w(clickModifier)
                        val verticalAlignment = androidx.compose.ui.b_2.k
                        val arrangement = androidx.compose.foundation.layout.k_2.a
                        // The outer row uses arrangement k_2.a with alignment b_2.k, and the inner
                        // name row below reuses the same pair.
                        val rowCenterPolicy = androidx.compose.foundation.layout.t1.b(
                            arrangement,
                            verticalAlignment,
                            composer,
                            48
                        )
                        val rowCurrent = composerImpl.P
                        val rowScope = composerImpl.m()
                        val rowModifierNode = androidx.compose.ui.a_2.c(composer, rowModifier)
                        val rowFactory = androidx.compose.ui.node.g_2.b
                        // Each layout node follows the same order: W(), then l(rowFactory) when O
                        // is true or e0() otherwise, then U calls for the policy, the scope and
                        // the modifier. The column and the inner row below repeat this order, and
                        // each is later matched by a q(true).
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.l(rowFactory)
                        } else {
                            composerImpl.e0()
                        }
                        androidx.compose.runtime.d_2.U(composer, rowCenterPolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.d_2.U(composer, rowScope, androidx.compose.ui.node.g_2.e)
                        val rowCachedProvider = androidx.compose.ui.node.g_2.g
                        // b_2.y runs only when O is true or when the value I() returns differs
                        // from rowCurrent.
                        if (composerImpl.O || composerImpl.I() != rowCurrent) {
                            androidx.activity.b_2.y(rowCurrent, composerImpl, rowCurrent, rowCachedProvider)
                        }
                        androidx.compose.runtime.d_2.U(composer, rowModifierNode, androidx.compose.ui.node.g_2.d)
                        // The weight is the constant 1.0f, so the check always passes
                        if (1.0f > 0.0f) {
                            // The weight is clamped to Float.MAX_VALUE, and 1.0f stays 1.0f.
                            // LayoutWeightElement therefore gets weight 1 with fill true, so the
                            // column takes the row's leftover width.
                            val resolvedWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                            val weightElement = LayoutWeightElement(resolvedWeight, true)
                            // The column uses arrangement k_2.c and alignment b_2.m, and stacks
                            // the name row above the detail line.
                            val columnPolicy = androidx.compose.foundation.layout.s.a(
                                androidx.compose.foundation.layout.k_2.c,
                                androidx.compose.ui.b_2.m,
                                composer,
                                0
                            )
                            val columnCurrent = composerImpl.P
                            val columnScope = composerImpl.m()
                            val columnModifier = androidx.compose.ui.a_2.c(composer, weightElement)
                            composerImpl.W()
                            if (composerImpl.O) {
                                // The column reuses rowFactory to create its node, and
                                // rowCachedProvider below, exactly as the outer row does.
                                composerImpl.l(rowFactory)
                            } else {
                                composerImpl.e0()
                            }
                            androidx.compose.runtime.d_2.U(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                            androidx.compose.runtime.d_2.U(composer, columnScope, androidx.compose.ui.node.g_2.e)
                            if (composerImpl.O || composerImpl.I() != columnCurrent) {
                                androidx.activity.b_2.y(columnCurrent, composerImpl, columnCurrent, rowCachedProvider)
                            }
                            androidx.compose.runtime.d_2.U(composer, columnModifier, androidx.compose.ui.node.g_2.d)
                            val vRowPolicy = androidx.compose.foundation.layout.t1.b(
                                arrangement,
                                verticalAlignment,
                                composer,
                                48
                            )
                            val vRowCurrent = composerImpl.P
                            val vRowScope = composerImpl.m()
                            // The inner row takes the bare base modifier, without the weight or
                            // the click.
                            val vRowModifier = androidx.compose.ui.a_2.c(composer, base)
                            composerImpl.W()
                            if (composerImpl.O) {
                                composerImpl.l(rowFactory)
                            } else {
                                composerImpl.e0()
                            }
                            androidx.compose.runtime.d_2.U(composer, vRowPolicy, androidx.compose.ui.node.g_2.f)
                            androidx.compose.runtime.d_2.U(composer, vRowScope, androidx.compose.ui.node.g_2.e)
                            if (composerImpl.O || composerImpl.I() != vRowCurrent) {
                                androidx.activity.b_2.y(vRowCurrent, composerImpl, vRowCurrent, rowCachedProvider)
                            }
                            androidx.compose.runtime.d_2.U(composer, vRowModifier, androidx.compose.ui.node.g_2.d)
                            // The peer name uses size 14 and font value s.d, the same as the proxy
                            // mode label in ScreenLambda.
                            r7_2.b(
                                peer.name, null, 0L, com.google.firebase.b_2.y(14), null, androidx.compose.ui.text.font.s.d,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030
                            )
                            // The self tag is two spaces followed by the v2_vnet_self string, at
                            // size 11 in color a of the scheme.
                            if (peer.self) {
                                composerImpl.S(1328617650)
                                val selfText = Outlines.concat("  ", com.bumptech.glide.d_2.X(composer, R.string.v2_vnet_self))
                                val selfFontSize = com.google.firebase.b_2.y(11)
                                val colorScheme = androidx.compose.material3.r0_2.a
                                r7_2.b(
                                    selfText, null,
                                    (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).a,
                                    selfFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 3072, 0, 131058
                                )
                            } else {
                                composerImpl.S(1321471809)
                            }
                            composerImpl.q(false)
                            // The guest tag appears only when role equals exactly "guest". The two
                            // checks are independent, so one peer can show both tags.
                            if (peer.role == "guest") {
                                composerImpl.S(1328779656)
                                val guestText = Outlines.concat("  ", com.bumptech.glide.d_2.X(composer, R.string.v2_vnet_guest))
                                val guestFontSize = com.google.firebase.b_2.y(11)
                                val colorScheme = androidx.compose.material3.r0_2.a
                                r7_2.b(
                                    guestText, null,
                                    (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).s,
                                    guestFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 3072, 0, 131058
                                )
                            } else {
                                // Both absent-tag branches pass the same key to S, while each
                                // present-tag branch uses its own key.
                                composerImpl.S(1321471809)
                            }
                            composerImpl.q(false)
                            // This q(true) matches the inner name row's W(), so the detail line
                            // that follows falls below that row in the column.
                            composerImpl.q(true)
                            val vip = peer.vip
                            var platform = peer.platform
                            // When n_2.v0(platform) is true, a dash replaces the platform.
                            if (kotlin.text.n_2.v0(platform)) {
                                platform = "-"
                            }
                            // For example, vip "v" and platform "p" give "v  ·  p": a middle dot
                            // with two spaces on each side.
                            val detail = vip + "  \u00B7  " + platform
                            val detailFontSize = com.google.firebase.b_2.y(12)
                            val colorScheme = androidx.compose.material3.r0_2.a
                            // The detail line uses size 12 in color s, and is the only label here
                            // that passes the font value k_2.d.
                            r7_2.b(
                                detail, null,
                                (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).s,
                                detailFontSize, null, null, androidx.compose.ui.text.font.k_2.d, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 3072, 0, 130994
                            )
                            // This q(true) matches the column's W(), so the status text after it
                            // sits in the outer row, to the right of the weighted column.
                            composerImpl.q(true)
                            val statusKey: Int
                            val statusRes: Int
                            // The online flag picks both the string resource and the key passed to
                            // b_2.f. An offline peer gets v2_vnet_offline.
                            if (peer.online) {
                                statusKey = 1128098274
                                statusRes = R.string.v2_vnet_online
                            } else {
                                statusKey = 1128099715
                                statusRes = R.string.v2_vnet_offline
                            }
                            val statusText = androidx.compose.runtime.b_2.f(composerImpl, statusKey, statusRes, composer, false)
                            val statusFontSize = com.google.firebase.b_2.y(12)
                            val statusColor: Long
                            // Online uses color a, the same as the self tag. Offline uses s, the
                            // same as the guest tag and the detail line.
                            if (peer.online) {
                                composerImpl.S(1128104674)
                                statusColor = (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).a
                            } else {
                                composerImpl.S(1128105931)
                                statusColor = (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).s
                            }
                            composerImpl.q(false)
                            r7_2.b(
                                statusText, null, statusColor, statusFontSize, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 3072, 0, 131058
                            )
                            // This matches the outer row's W() for this peer before the loop moves
                            // to the next one.
                            composerImpl.q(true)
                        } else {
                            // On this path invoke returns null instead of Unit and stops at the
                            // current peer.
                            Errors.failWithMessage(
                                Outlines.concatWithFloat("invalid weight ", 1.0f, "; must be greater than zero")
                            )
                            return null
                        }
                    }
                    // After the loop the list branch returns Unit. The guarded case returns
                    // whatever M() gives.
                    Unit
                } else (composer as o_2).M()
            }
        }
    }
}
