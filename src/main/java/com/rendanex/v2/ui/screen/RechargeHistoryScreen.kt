/*
 * Renders a list of wallet recharges inside a rounded container, using one Function2 class whose
 * mode field picks which of three bodies invoke runs. Mode 0 lays out an outer box and a surface,
 * and gives that surface a new instance in mode 2 as its content. Mode 1 forwards state and
 * onDismiss to RechargeHistoryDialog. Any other mode draws a title row with a dismiss control,
 * then either an empty message or a scrollable column with one row per entry of state.recharges.
 * Modes 0 and 2 cast the first argument to Composer and the second to Int, while mode 1 ignores
 * the second; all bodies read only the three fields fixed at construction. Row icons are kept in
 * static fields shared by all instances and are built only while a field is still null.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.material3.r7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.rendanex.R
import com.rendanex.app.WalletRechargeUiState
import com.rendanex.app.WalletUiState

/**
 * Composable bodies of the recharge history dialog; [mode] selects the surface wrapper (0),
 * the restart call (1) or the header with the recharge list (2).
 */
class RechargeHistoryScreen : Function2<Any?, Any?, Any?> {
    /**
     * Selects the body that invoke runs: 0 for the surface wrapper, 1 for the call into
     * RechargeHistoryDialog, and every other value, including 2, for the header and list. It is
     * final and set only by the constructors, so an instance always runs the same body.
     */
    @JvmField
    val mode: Int

    /**
     * Source of the list data. The list body reads only its recharges list, and modes 0 and 1 pass
     * it unchanged to the content instance or to RechargeHistoryDialog.
     */
    @JvmField
    val state: WalletUiState

    /**
     * Callback passed on by modes 0 and 1. In the list body it is handed to the e_2.j call that
     * holds the dismiss icon in the header row; nothing in this class calls it directly.
     */
    @JvmField
    val onDismiss: () -> Unit

    /**
     * Always produces a mode 1 instance; the flags argument is not stored and has no bearing on
     * which body runs.
     */
    constructor(state: WalletUiState, onDismiss: () -> Unit, flags: Int) {
        mode = 1
        this.state = state
        this.onDismiss = onDismiss
    }

    /**
     * Returns Unit on every path. composerArg must be a Composer, and modes 0 and 2 also cast it
     * to ComposerImpl; for those two modes changedArg must be an Int. A wrong type makes a cast
     * throw ClassCastException before anything is emitted.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val currentMode = this.mode
        val onDismiss = this.onDismiss
        val unit = Unit
        val state = this.state
        // Only 0 and 1 are matched exactly. A mode of 2, as created by the mode 0 body, or any
        // other number such as 7, falls through to the else branch.
        when (currentMode) {
            0 -> {
                val composer = composerArg as Composer
                // z() is consulted only when the two low bits of changedArg equal 2; if it returns
                // true, M() is called and the body returns without emitting the box or surface.
                // With changedArg 6, 6 and 3 is 2, so the check runs; with 0 or 1 it is passed
                // over and the full body always runs.
                if (((changedArg as Int) and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return unit
                    }
                }
                // containerFill is the modifier materialized for the outer box, and boxPolicy
                // comes from n_2.e with b_2.h and false. Both are prepared before W() because they
                // are written right after the node is created or reused.
                val containerFill = androidx.compose.foundation.layout.z1_2.c
                val boxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.h, false)
                val composerImpl = composer as ComposerImpl
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composer, containerFill)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                // Every node in this class is built in the same order. P and m() are read and the
                // modifier is materialized before W(). Then l(nodeFactory) runs when O is true and
                // e0() runs when it is false. Next, the measure policy, local map and modifier are
                // passed to d_2.U with the matching g_2 setter, and b_2.y receives the key hash
                // only when O is true or I() differs from it. The node then stays open until its
                // matching q(true).
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, boxPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                // The key hash is written on the first pass, when O is true, and after that only
                // when the stored value from I() no longer equals the hash read before W().
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    androidx.activity.b_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, materialized, androidx.compose.ui.node.g_2.d)
                val surfaceFill = androidx.compose.foundation.layout.z1_2.a
                // The same 24f is passed as both arguments of p.h_2.b, so changing cornerSize
                // changes both at once.
                val cornerSize = 24f
                val shape = p.h_2.b(cornerSize, cornerSize)
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                // The content lambda is a fresh mode 2 instance carrying the same state and
                // onDismiss, wrapped by g_2.b under a fixed integer key. The fill colour is field
                // p of the p0_2 value read through k(colorSchemeLocal), and the trailing integers
                // are passed through as given.
                androidx.compose.material3.x6_2.a(
                    surfaceFill,
                    shape,
                    ((composer as ComposerImpl).k(colorSchemeLocal) as androidx.compose.material3.p0_2).p,
                    0L,
                    0.0f,
                    8f,
                    null,
                    androidx.compose.runtime.internal.g_2.b(-652544688, RechargeHistoryScreen(state, onDismiss, 2, 0.toByte()), composer),
                    composer,
                    12779526,
                    88
                )
                // Closes the outer box opened by W() above. The surface call sits between that
                // opening and this close, so it becomes the box's child.
                composerImpl.q(true)
                return unit
            }
            1 -> {
                val composer = composerArg as Composer
                // changedArg is ignored here; RechargeHistoryDialog always receives d_2.Z(57) in
                // its place, along with this instance's state and onDismiss.
                RechargeHistoryDialog(state, onDismiss, composer, androidx.compose.runtime.d_2.Z(57))
                return unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The three alignments are read once, before the early-return check, and reused by
                // every nested node below. boxAlignment serves the empty-state box and the icon
                // boxes, rowAlignment serves all rows, and columnAlignment serves all columns.
                val boxAlignment = androidx.compose.ui.b_2.e
                val rowAlignment = androidx.compose.ui.b_2.k
                val columnAlignment = androidx.compose.ui.b_2.m
                // Same early return as the mode 0 body: when the two low bits of changed equal 2
                // and z() is true, only M() runs and nothing in the header or list is emitted.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return unit
                    }
                }
                // baseSize serves two purposes. Its 20f goes to b_2.r to build the outer column's
                // modifier, and later to z1_2.l as the size modifier of each row icon, so editing
                // it changes both.
                val fill = androidx.compose.foundation.layout.z1_2.a
                val baseSize = 20f
                val paddedFill = androidx.compose.foundation.layout.b_2.r(fill, baseSize)
                val columnArrangement = androidx.compose.foundation.layout.k_2.c
                // columnArrangement is shared by the outer column and the scrollable list column,
                // so both columns get the same arrangement value.
                val columnPolicy = androidx.compose.foundation.layout.s.a(columnArrangement, columnAlignment, composer, 0)
                val composerImpl = composer as ComposerImpl
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.c(composer, paddedFill)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.d_2.U(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.d_2.U(composer, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    androidx.activity.b_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.d_2.U(composer, columnModifier, setModifier)
                // The header row is the first child of the outer column. Its modifier is the plain
                // fill, not paddedFill, and it is closed right after the dismiss icon.
                val headerPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.g,
                    rowAlignment, composer, 54
                )
                val headerKeyHash = composerImpl.P
                val headerLocalMap = composerImpl.m()
                val headerModifier = androidx.compose.ui.a_2.c(composer, fill)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, headerPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, headerLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.I() != headerKeyHash) {
                    androidx.activity.b_2.y(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, headerModifier, setModifier)
                // The title comes from the v2_store_recharge_history string resource, with size
                // value 18, weight s.f and colour field q read through themedComposer.k.
                // themedComposer is the same object as composerImpl, only cast again.
                val title = com.bumptech.glide.d_2.X(composer, R.string.v2_store_recharge_history)
                val titleWeight = androidx.compose.ui.text.font.s.f
                val titleSize = com.google.firebase.b_2.y(18)
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                val themedComposer = composer as ComposerImpl
                r7_2.b(
                    title,
                    null,
                    (themedComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).q,
                    titleSize,
                    null,
                    titleWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    199680,
                    0,
                    131026
                )
                // dismissIcon fills the content slot of e_2.j, and onDismiss is its first
                // argument. This call is the only place where the list body passes onDismiss on.
                val dismissIcon = StoreScreenSingletons.dismissIcon
                androidx.compose.material3.e_2.j(this.onDismiss, null, false, null, null, dismissIcon, composer, 196608, 30)
                // Closes the header row; everything after this point is added directly to the
                // outer column until the branch below opens its own node.
                composerImpl.q(true)
                // gap is 12f and is reused four times: in the modifier passed to b_2.d after the
                // header, as the third argument of b_2.t in each row's modifier, in the
                // arrangement k_2.g(gap) of the icon and text group, and as the corner value of
                // the icon clip. One edit shifts all four.
                val gap = 12f
                val emptyModifier = androidx.compose.ui.n_2.a
                androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.c(emptyModifier, gap))
                // recharges and items are both read from state.recharges in the same call. The
                // emptiness test uses the first and the loop iterates the second.
                val recharges = state.recharges
                val items = state.recharges
                if (recharges.isEmpty()) {
                    // The empty branch and the list branch call S with different keys, so the two
                    // branches never share a key. Each branch ends with its own q(false).
                    composerImpl.S(1164616147)
                    // With no recharges, 120f is passed to z1_2.c together with the fill modifier,
                    // and the no-recharge-history string is drawn inside it with size value 14 in
                    // colour field s.
                    val emptyBoxModifier = androidx.compose.foundation.layout.z1_2.c(fill, 120f)
                    val emptyBoxPolicy = androidx.compose.foundation.layout.n_2.e(boxAlignment, false)
                    val emptyKeyHash = composerImpl.P
                    val emptyLocalMap = composerImpl.m()
                    val emptyMaterialized = androidx.compose.ui.a_2.c(composer, emptyBoxModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, emptyBoxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, emptyLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.I() != emptyKeyHash) {
                        androidx.activity.b_2.y(emptyKeyHash, composerImpl, emptyKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, emptyMaterialized, setModifier)
                    r7_2.b(
                        com.bumptech.glide.d_2.X(composer, R.string.v2_store_no_recharge_history), null,
                        (themedComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s, com.google.firebase.b_2.y(14), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
                    )
                    // q(true) closes the empty-state box, and q(false) then ends the S call made
                    // for this branch; the box must be closed first.
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else {
                    // Taken when state.recharges holds at least one entry. For three entries the
                    // loop emits three rows and runs the divider check once per row.
                    composerImpl.S(1165241944)
                    // scrollState comes from f.p. f.s combines it with the modifier that z1_2.e
                    // builds from fill, 0.0f and 400f, giving the list column its modifier.
                    val scrollState = androidx.compose.foundation.f.p(composer)
                    val listModifier = androidx.compose.foundation.f.s(
                        androidx.compose.foundation.layout.z1_2.e(fill, 0.0f, 400f, 1),
                        scrollState
                    )
                    val listPolicy = androidx.compose.foundation.layout.s.a(columnArrangement, columnAlignment, composer, 0)
                    val listKeyHash = composerImpl.P
                    val listLocalMap = composerImpl.m()
                    val listMaterialized = androidx.compose.ui.a_2.c(composer, listModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, listPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, listLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.I() != listKeyHash) {
                        androidx.activity.b_2.y(listKeyHash, composerImpl, listKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, listMaterialized, setModifier)
                    // Encloses the whole item loop; its matching q(false) comes right after the
                    // loop ends, before the list column is closed.
                    composerImpl.S(-874515840)
                    val iterator = items.iterator()
                    var index = 0
                    // Rows are emitted in list order. index starts at 0 and rises by one per item,
                    // so it equals the item's position and drives both the style cycle and the
                    // divider check.
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        val nextIndex = index + 1
                        if (index < 0) {
                            com.google.firebase.b_2.Y()
                        }
                        // Each element is cast to WalletRechargeUiState. An element of another
                        // type would throw ClassCastException partway through the list, after the
                        // earlier rows were already emitted.
                        val recharge = item as WalletRechargeUiState
                        val code = recharge.code
                        var usedAt = recharge.usedAtText
                        // usedAt and amount get their fallbacks before any node is emitted for the
                        // row, so a null in either field still produces text in that row.
                        if (usedAt == null) {
                            usedAt = "--"
                        }
                        var amount = recharge.amount
                        if (amount == null) {
                            amount = "0.00"
                        }
                        // The plus sign is prefixed to the text as given, with no number
                        // formatting: amount "12.50" shows "+12.50", and a null amount shows
                        // "+0.00". A null usedAtText shows "--" in the line below the code.
                        val amountText = "+" + amount
                        // Icon and colours cycle through three styles by row position
                        val style = index % 3
                        // Worked mapping: index 0, 3 and 6 give style 0 and the Rounded.Payments
                        // icon; 1, 4 and 7 give style 1 and Rounded.QrCode2; 2, 5 and 8 give style
                        // 2 and Rounded.SwapHoriz. The nested ifs test style != 0 first and then
                        // style != 1, so the innermost branch is style 2.
                        val icon = if (style != 0) {
                            if (style != 1) {
                                // The icon is read from the static field h0.c_2.f_2 and built only
                                // while that field is null. The built vector is stored back before
                                // being returned, so later rows and later calls reuse the same
                                // object.
                                h0.c_2.f_2 ?: run {
                                    val iconBuilder = androidx.compose.ui.graphics.vector.e_2(
                                        "Rounded.SwapHoriz",
                                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                                    )
                                    val emptyPathData = androidx.compose.ui.graphics.vector.g0_2.a
                                    val blackFill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                                    val pathBuilder = androidx.compose.animation.core.i1_2(1)
                                    pathBuilder.s(6.14f, 11.86f)
                                    pathBuilder.r(-2.78f, 2.79f)
                                    pathBuilder.m(-0.19f, 0.2f, -0.19f, 0.51f, 0.0f, 0.71f)
                                    pathBuilder.r(2.78f, 2.79f)
                                    pathBuilder.m(0.31f, 0.32f, 0.85f, 0.09f, 0.85f, -0.35f)
                                    pathBuilder.q(6.99f, 16.0f)
                                    pathBuilder.q(13.0f, 16.0f)
                                    pathBuilder.m(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                                    pathBuilder.u(-0.45f, -1.0f, -1.0f, -1.0f)
                                    pathBuilder.q(6.99f, 14.0f)
                                    pathBuilder.x(-1.79f)
                                    pathBuilder.m(0.0f, -0.45f, -0.54f, -0.67f, -0.85f, -0.35f)
                                    pathBuilder.k()
                                    pathBuilder.s(20.65f, 8.65f)
                                    pathBuilder.r(-2.78f, -2.79f)
                                    pathBuilder.m(-0.31f, -0.32f, -0.85f, -0.09f, -0.85f, 0.35f)
                                    pathBuilder.q(17.02f, 8.0f)
                                    pathBuilder.q(11.0f, 8.0f)
                                    pathBuilder.m(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                                    pathBuilder.u(0.45f, 1.0f, 1.0f, 1.0f)
                                    pathBuilder.p(6.01f)
                                    pathBuilder.x(1.79f)
                                    pathBuilder.m(0.0f, 0.45f, 0.54f, 0.67f, 0.85f, 0.35f)
                                    pathBuilder.r(2.78f, -2.79f)
                                    pathBuilder.m(0.2f, -0.19f, 0.2f, -0.51f, 0.01f, -0.7f)
                                    pathBuilder.k()
                                    // Adds pathBuilder's accumulated a_5 path to iconBuilder with
                                    // blackFill, and b() then produces the vector that is cached
                                    // and returned.
                                    androidx.compose.ui.graphics.vector.e_2.a(iconBuilder, pathBuilder.a_5, blackFill)
                                    val built = iconBuilder.b()
                                    h0.c_2.f_2 = built
                                    built
                                }
                            } else {
                                // Style 1 uses the same build-and-store pattern with the static
                                // field a.a_2.g, so this icon is rebuilt only while its field is
                                // still null.
                                a.a_2.g ?: run {
                                    val iconBuilder = androidx.compose.ui.graphics.vector.e_2(
                                        "Rounded.QrCode2",
                                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                                    )
                                    val emptyPathData = androidx.compose.ui.graphics.vector.g0_2.a
                                    val blackFill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                                    val pathBuilder = androidx.compose.animation.core.i1_2(1)
                                    pathBuilder.s(15.0f, 21.0f)
                                    pathBuilder.p(-2.0f)
                                    pathBuilder.x(-2.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.w(21.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(13.0f, 14.0f)
                                    pathBuilder.p(-2.0f)
                                    pathBuilder.x(5.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.w(14.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(21.0f, 12.0f)
                                    pathBuilder.p(-2.0f)
                                    pathBuilder.x(4.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.w(12.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(19.0f, 10.0f)
                                    pathBuilder.p(-2.0f)
                                    pathBuilder.x(2.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.w(10.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(7.0f, 12.0f)
                                    pathBuilder.o(5.0f)
                                    pathBuilder.x(2.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.w(12.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(5.0f, 10.0f)
                                    pathBuilder.o(3.0f)
                                    pathBuilder.x(2.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.w(10.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(12.0f, 5.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.w(3.0f)
                                    pathBuilder.p(-2.0f)
                                    pathBuilder.w(5.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(4.5f, 4.5f)
                                    pathBuilder.x(3.0f)
                                    pathBuilder.p(3.0f)
                                    pathBuilder.x(-3.0f)
                                    pathBuilder.o(4.5f)
                                    pathBuilder.k()
                                    pathBuilder.s(8.0f, 9.0f)
                                    pathBuilder.o(4.0f)
                                    pathBuilder.l(3.45f, 9.0f, 3.0f, 8.55f, 3.0f, 8.0f)
                                    pathBuilder.w(4.0f)
                                    pathBuilder.m(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                                    pathBuilder.p(4.0f)
                                    pathBuilder.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                                    pathBuilder.x(4.0f)
                                    pathBuilder.l(9.0f, 8.55f, 8.55f, 9.0f, 8.0f, 9.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(4.5f, 16.5f)
                                    pathBuilder.x(3.0f)
                                    pathBuilder.p(3.0f)
                                    pathBuilder.x(-3.0f)
                                    pathBuilder.o(4.5f)
                                    pathBuilder.k()
                                    pathBuilder.s(8.0f, 21.0f)
                                    pathBuilder.o(4.0f)
                                    pathBuilder.m(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                                    pathBuilder.x(-4.0f)
                                    pathBuilder.m(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                                    pathBuilder.p(4.0f)
                                    pathBuilder.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                                    pathBuilder.x(4.0f)
                                    pathBuilder.l(9.0f, 20.55f, 8.55f, 21.0f, 8.0f, 21.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(16.5f, 4.5f)
                                    pathBuilder.x(3.0f)
                                    pathBuilder.p(3.0f)
                                    pathBuilder.x(-3.0f)
                                    pathBuilder.o(16.5f)
                                    pathBuilder.k()
                                    pathBuilder.s(20.0f, 9.0f)
                                    pathBuilder.p(-4.0f)
                                    pathBuilder.m(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                                    pathBuilder.w(4.0f)
                                    pathBuilder.m(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                                    pathBuilder.p(4.0f)
                                    pathBuilder.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                                    pathBuilder.x(4.0f)
                                    pathBuilder.l(21.0f, 8.55f, 20.55f, 9.0f, 20.0f, 9.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(19.0f, 19.0f)
                                    pathBuilder.x(-3.0f)
                                    pathBuilder.r(-4.0f, 0.0f)
                                    pathBuilder.x(2.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.x(3.0f)
                                    pathBuilder.p(4.0f)
                                    pathBuilder.x(-2.0f)
                                    pathBuilder.o(19.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(17.0f, 12.0f)
                                    pathBuilder.r(-4.0f, 0.0f)
                                    pathBuilder.x(2.0f)
                                    pathBuilder.p(4.0f)
                                    pathBuilder.w(12.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(13.0f, 10.0f)
                                    pathBuilder.o(7.0f)
                                    pathBuilder.x(2.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.x(2.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.x(-2.0f)
                                    pathBuilder.p(2.0f)
                                    pathBuilder.w(10.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(14.0f, 9.0f)
                                    pathBuilder.w(7.0f)
                                    pathBuilder.p(-2.0f)
                                    pathBuilder.w(5.0f)
                                    pathBuilder.p(-2.0f)
                                    pathBuilder.x(4.0f)
                                    pathBuilder.q(14.0f, 9.0f)
                                    pathBuilder.k()
                                    pathBuilder.s(6.75f, 5.25f)
                                    pathBuilder.p(-1.5f)
                                    pathBuilder.x(1.5f)
                                    pathBuilder.p(1.5f)
                                    pathBuilder.w(5.25f)
                                    pathBuilder.k()
                                    pathBuilder.s(6.75f, 17.25f)
                                    pathBuilder.p(-1.5f)
                                    pathBuilder.x(1.5f)
                                    pathBuilder.p(1.5f)
                                    pathBuilder.w(17.25f)
                                    pathBuilder.k()
                                    pathBuilder.s(18.75f, 5.25f)
                                    pathBuilder.p(-1.5f)
                                    pathBuilder.x(1.5f)
                                    pathBuilder.p(1.5f)
                                    pathBuilder.w(5.25f)
                                    pathBuilder.k()
                                    androidx.compose.ui.graphics.vector.e_2.a(iconBuilder, pathBuilder.a_5, blackFill)
                                    val built = iconBuilder.b()
                                    a.a_2.g = built
                                    built
                                }
                            }
                        } else {
                            // Style 0 caches its icon in h0.c_2.d. The three styles use three
                            // separate static fields, so replacing one icon leaves the other two
                            // untouched.
                            h0.c_2.d ?: run {
                                val iconBuilder = androidx.compose.ui.graphics.vector.e_2(
                                    "Rounded.Payments",
                                    24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                                )
                                val emptyPathData = androidx.compose.ui.graphics.vector.g0_2.a
                                val blackFill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                                val pathBuilder = androidx.compose.animation.core.i1_2(1)
                                pathBuilder.s(23.0f, 8.0f)
                                pathBuilder.x(10.0f)
                                pathBuilder.m(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                                pathBuilder.o(5.0f)
                                pathBuilder.m(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                                pathBuilder.m(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                                pathBuilder.p(16.0f)
                                pathBuilder.w(8.0f)
                                pathBuilder.m(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                                pathBuilder.t(23.0f, 7.45f, 23.0f, 8.0f)
                                pathBuilder.k()
                                pathBuilder.s(4.0f, 16.0f)
                                pathBuilder.m(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
                                pathBuilder.w(7.0f)
                                pathBuilder.m(0.0f, -1.66f, 1.34f, -3.0f, 3.0f, -3.0f)
                                pathBuilder.p(12.0f)
                                pathBuilder.m(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                                pathBuilder.x(7.0f)
                                pathBuilder.m(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                                pathBuilder.o(4.0f)
                                pathBuilder.k()
                                pathBuilder.s(7.0f, 10.0f)
                                pathBuilder.m(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                                pathBuilder.u(3.0f, -1.34f, 3.0f, -3.0f)
                                pathBuilder.u(-1.34f, -3.0f, -3.0f, -3.0f)
                                pathBuilder.t(7.0f, 8.34f, 7.0f, 10.0f)
                                pathBuilder.k()
                                androidx.compose.ui.graphics.vector.e_2.a(iconBuilder, pathBuilder.a_5, blackFill)
                                val built = iconBuilder.b()
                                h0.c_2.d = built
                                built
                            }
                        }
                        // Backgrounds follow the same style split. Style 0 passes field c of the
                        // scheme and style 1 passes field h, each with 0.55f, to w_2.b; style 2
                        // uses field H directly with no 0.55f argument. For index 4 the style is
                        // 1, so the h branch runs.
                        val iconBackground: Long = if (style != 0) {
                            if (style != 1) {
                                // Each background branch wraps its scheme read in an S call with
                                // its own key and a matching q(false), so the three branches use
                                // three different keys.
                                composerImpl.S(68018125)
                                val background = (themedComposer.k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).H
                                composerImpl.q(false)
                                background
                            } else {
                                composerImpl.S(68015113)
                                val background = androidx.compose.ui.graphics.w_2.b(
                                    0.55f,
                                    (themedComposer.k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).h
                                )
                                composerImpl.q(false)
                                background
                            }
                        } else {
                            composerImpl.S(68011593)
                            val background = androidx.compose.ui.graphics.w_2.b(
                                0.55f,
                                (themedComposer.k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).c
                            )
                            composerImpl.q(false)
                            background
                        }
                        // Tint values are fixed per style and passed to g0_2.e. Unlike the
                        // backgrounds, they do not read the scheme, so they do not follow the p0_2
                        // value from k.
                        val iconTint = if (style != 0) {
                            if (style != 1) {
                                androidx.compose.ui.graphics.g0_2.e(4284773515L)
                            } else {
                                androidx.compose.ui.graphics.g0_2.e(4280468830L)
                            }
                        } else {
                            androidx.compose.ui.graphics.g0_2.e(4282090230L)
                        }
                        val rowFill = androidx.compose.foundation.layout.z1_2.a
                        // Each row starts from a fresh fill modifier, with gap passed to b_2.t
                        // along with 0.0f and 1. The row closes only after the amount text, so the
                        // leading group and the amount are its two children.
                        val rowModifier = androidx.compose.foundation.layout.b_2.t(rowFill, 0.0f, gap, 1)
                        val rowPolicy = androidx.compose.foundation.layout.t1.b(
                            androidx.compose.foundation.layout.k_2.g,
                            rowAlignment, composer, 54
                        )
                        val rowKeyHash = composerImpl.P
                        val rowLocalMap = composerImpl.m()
                        val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                        val rowNodeFactory = androidx.compose.ui.node.g_2.b
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.l(rowNodeFactory)
                        } else {
                            composerImpl.e0()
                        }
                        val rowSetMeasurePolicy = androidx.compose.ui.node.g_2.f
                        androidx.compose.runtime.d_2.U(composer, rowPolicy, rowSetMeasurePolicy)
                        val rowSetLocalMap = androidx.compose.ui.node.g_2.e
                        androidx.compose.runtime.d_2.U(composer, rowLocalMap, rowSetLocalMap)
                        val rowSetKeyHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                            androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                        }
                        val rowSetModifier = androidx.compose.ui.node.g_2.d
                        androidx.compose.runtime.d_2.U(composer, rowMaterialized, rowSetModifier)
                        // The leading row uses k_2.g(gap) as its arrangement and the plain
                        // emptyModifier. It holds the icon box followed by the text column.
                        val leadingPolicy = androidx.compose.foundation.layout.t1.b(
                            androidx.compose.foundation.layout.k_2.g(gap),
                            rowAlignment, composer, 54
                        )
                        val leadingKeyHash = composerImpl.P
                        val leadingLocalMap = composerImpl.m()
                        val leadingMaterialized = androidx.compose.ui.a_2.c(composer, emptyModifier)
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.l(rowNodeFactory)
                        } else {
                            composerImpl.e0()
                        }
                        androidx.compose.runtime.d_2.U(composer, leadingPolicy, rowSetMeasurePolicy)
                        androidx.compose.runtime.d_2.U(composer, leadingLocalMap, rowSetLocalMap)
                        if (composerImpl.O || composerImpl.I() != leadingKeyHash) {
                            androidx.activity.b_2.y(leadingKeyHash, composerImpl, leadingKeyHash, rowSetKeyHash)
                        }
                        androidx.compose.runtime.d_2.U(composer, leadingMaterialized, rowSetModifier)
                        // The icon box modifier starts from z1_2.l with 40f, is clipped by f.b
                        // with p.h_2.a(gap), and then gets iconBackground through f.e with
                        // rectangleShape; the clip comes before the background in the chain.
                        val iconClip = androidx.compose.ui.draw.f.b(
                            androidx.compose.foundation.layout.z1_2.l(emptyModifier, 40f),
                            p.h_2.a(gap)
                        )
                        val rectangleShape = androidx.compose.ui.graphics.g0_2.a
                        val iconBoxModifier = androidx.compose.foundation.f.e(iconClip, iconBackground, rectangleShape)
                        val iconBoxPolicy = androidx.compose.foundation.layout.n_2.e(boxAlignment, false)
                        val iconBoxKeyHash = composerImpl.P
                        val iconBoxLocalMap = composerImpl.m()
                        val iconBoxMaterialized = androidx.compose.ui.a_2.c(composer, iconBoxModifier)
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.l(rowNodeFactory)
                        } else {
                            composerImpl.e0()
                        }
                        androidx.compose.runtime.d_2.U(composer, iconBoxPolicy, rowSetMeasurePolicy)
                        androidx.compose.runtime.d_2.U(composer, iconBoxLocalMap, rowSetLocalMap)
                        if (composerImpl.O || composerImpl.I() != iconBoxKeyHash) {
                            androidx.activity.b_2.y(iconBoxKeyHash, composerImpl, iconBoxKeyHash, rowSetKeyHash)
                        }
                        androidx.compose.runtime.d_2.U(composer, iconBoxMaterialized, rowSetModifier)
                        // The icon gets z1_2.l with baseSize, 20f, inside the 40f box, and is
                        // tinted with iconTint; null is passed as the second argument.
                        androidx.compose.material3.e3_2.b(
                            icon, null,
                            androidx.compose.foundation.layout.z1_2.l(emptyModifier, baseSize), iconTint, composer, 432, 0
                        )
                        // Closes the icon box, so the text column that follows is its sibling
                        // inside the leading row.
                        composerImpl.q(true)
                        // The text column stacks code above usedAt. It uses the plain
                        // emptyModifier, k_2.c and columnAlignment.
                        val textColumnPolicy = androidx.compose.foundation.layout.s.a(
                            androidx.compose.foundation.layout.k_2.c,
                            columnAlignment, composer, 0
                        )
                        val textColumnKeyHash = composerImpl.P
                        val textColumnLocalMap = composerImpl.m()
                        val textColumnMaterialized = androidx.compose.ui.a_2.c(composer, emptyModifier)
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.l(rowNodeFactory)
                        } else {
                            composerImpl.e0()
                        }
                        androidx.compose.runtime.d_2.U(composer, textColumnPolicy, rowSetMeasurePolicy)
                        androidx.compose.runtime.d_2.U(composer, textColumnLocalMap, rowSetLocalMap)
                        if (composerImpl.O || composerImpl.I() != textColumnKeyHash) {
                            androidx.activity.b_2.y(textColumnKeyHash, composerImpl, textColumnKeyHash, rowSetKeyHash)
                        }
                        androidx.compose.runtime.d_2.U(composer, textColumnMaterialized, rowSetModifier)
                        val codeWeight = androidx.compose.ui.text.font.s.e
                        // code is drawn with size value 14, weight s.e and 0L as its colour
                        // argument, unlike the usage line below, which reads field s of the
                        // scheme.
                        r7_2.b(
                            code, null, 0L, com.google.firebase.b_2.y(14), null, codeWeight, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 199680, 0, 131030
                        )
                        val rowColorSchemeLocal = androidx.compose.material3.r0_2.a
                        // usedAt, already defaulted to "--" when null, is drawn with size value 10
                        // in colour field s and no weight argument.
                        r7_2.b(
                            usedAt, null, (themedComposer.k(rowColorSchemeLocal) as androidx.compose.material3.p0_2).s,
                            com.google.firebase.b_2.y(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058
                        )
                        // The first q(true) closes the text column and the second closes the
                        // leading row, which leaves the row as the open parent for the amount.
                        composerImpl.q(true)
                        composerImpl.q(true)
                        val amountWeight = androidx.compose.ui.text.font.s.f
                        // amountText is the row's last child, placed after the leading row. It is
                        // drawn in RechargeAmountColor with size value 14 and weight s.f, so its
                        // colour is the same for every style.
                        r7_2.b(
                            amountText,
                            null,
                            RechargeAmountColor,
                            com.google.firebase.b_2.y(14),
                            null,
                            amountWeight,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            200064,
                            0,
                            131026
                        )
                        // Closes the row; a divider that follows is a sibling of the row inside
                        // the list column, not part of it.
                        composerImpl.q(true)
                        // Divider between rows, skipped after the last one
                        if (index < com.google.firebase.b_2.u(items)) {
                            // The divider is an n_2.a node whose modifier is z1_2.c with 1f on
                            // rowFill. It is coloured by field B of the scheme with 0.45f through
                            // w_2.b and rectangleShape.
                            composerImpl.S(2110409415)
                            androidx.compose.foundation.layout.n_2.a(
                                androidx.compose.foundation.f.e(
                                    androidx.compose.foundation.layout.z1_2.c(rowFill, 1f),
                                    androidx.compose.ui.graphics.w_2.b(
                                        0.45f,
                                        (themedComposer.k(rowColorSchemeLocal) as androidx.compose.material3.p0_2).B
                                    ),
                                    rectangleShape
                                ),
                                composer,
                                0
                            )
                        } else {
                            // The branch with no divider still calls S, with a key of its own, so
                            // both outcomes end in the same q(false) below.
                            composerImpl.S(2088496972)
                        }
                        composerImpl.q(false)
                        // index advances only after the row and its divider are finished, so the
                        // divider check above sees the current row's position.
                        index = nextIndex
                    }
                    // After the loop, q(false) ends the per-item S call, q(true) closes the list
                    // column, and q(false) ends the S call for the list branch. This order mirrors
                    // the openings in reverse.
                    composerImpl.q(false)
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
                // Closes the outer column opened first in this body; both the empty branch and the
                // list branch reach this same close.
                composerImpl.q(true)
                return unit
            }
        }
    }

    /**
     * Creates an instance in the given mode. marker is not stored; it only gives this constructor
     * a signature distinct from the three-argument one. The mode 0 body uses it with mode 2 to
     * build its content.
     */
    constructor(state: WalletUiState, onDismiss: () -> Unit, mode: Int, marker: Byte) {
        this.mode = mode
        this.state = state
        this.onDismiss = onDismiss
    }
}
