/*
 * Builds a notice panel through three modes of one two-argument function object, each taking a
 * composer as the first argument and an Int flag word as the second. Mode 1 lays out an outer box
 * with 20-unit horizontal padding and navigation-bar insets, places a Material surface in it, and
 * uses a new mode-0 instance over the same items and callbacks as that surface's content. Mode 0
 * draws the title, a separator, a weighted scrollable list of announcement cards or an empty-feed
 * message, a second separator and a row holding the action button. Any other mode hands everything
 * to ScreenComposables.WindowDialog.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.`WindowInsetsPadding_androidKt$navigationBarsPadding$$inlined$windowInsetsPadding$1`
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.node.g_2
import com.rendanex.R
import com.rendanex.app.NoticeItemUiState

class NoticeScreenContent : (Any?, Any?) -> Any? {
    // 0: panel content, 1: outer surface, otherwise: re-invokes WindowDialog
    val mode: Int
    /**
     * Notices shown in list order; an empty list makes mode 0 show the empty-feed message instead
     * of cards.
     */
    val items: List<NoticeItemUiState>
    /**
     * Takes a Long when a card is opened; each card binds it together with its notice into a
     * cached BoundCallback.
     */
    val onSelect: (Long) -> Unit
    /**
     * Passed unchanged to the bottom-row button and forwarded to WindowDialog.
     */
    val onAction: () -> Unit

    /**
     * The changed argument is accepted but never stored, and the mode is always 2, so invoke on
     * this instance only forwards to WindowDialog. Note that onAction comes before onSelect here.
     */
    constructor(
        items: List<NoticeItemUiState>,
        onAction: () -> Unit,
        onSelect: (Long) -> Unit,
        changed: Int
    ) {
        mode = 2
        this.items = items
        this.onAction = onAction
        this.onSelect = onSelect
    }

    /**
     * Unlike the constructor above, onSelect precedes onAction here. The mode value alone decides
     * which branch of invoke runs.
     */
    constructor(
        items: List<NoticeItemUiState>,
        onSelect: (Long) -> Unit,
        onAction: () -> Unit,
        mode: Int
    ) {
        this.mode = mode
        this.items = items
        this.onSelect = onSelect
        this.onAction = onAction
    }

    /**
     * Casts p1 to the composer type and, in modes 0 and 1, p2 to Int, so arguments of other types
     * fail with ClassCastException; mode 2 never reads p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as k_2
                // z() is consulted only when the low two bits of p2 equal 2; if it then reports
                // true, M() runs and nothing below is laid out. Example: p2 = 6 gives 6 and 3 = 2,
                // so z() is checked, while p2 = 7 gives 3 and goes straight to layout.
                if (((p2 as Int) and 3) == 2) {
                    val skipComposer = composer as o_2
                    if (skipComposer.z()) {
                        skipComposer.M()
                        return Unit
                    }
                }
                val fillModifier = androidx.compose.foundation.layout.z1_2.a
                // The values 220 and 520 and then 16 and 14 are layered onto the fill modifier in
                // that order to form the outer column's modifier.
                val cardModifier = androidx.compose.foundation.layout.b_2.s(
                    androidx.compose.foundation.layout.z1_2.d(fillModifier, 220f, 520f),
                    16f,
                    14f
                )
                val columnArrangement = androidx.compose.foundation.layout.k_2.c
                val columnAlignment = androidx.compose.ui.b_2.m
                val columnPolicy = androidx.compose.foundation.layout.s.a(columnArrangement, columnAlignment, composer, 0)
                val composerImpl = composer as o_2
                // The key hash and locals are read before W(), and every node in this file repeats
                // the same sequence: capture, W(), then the O-dependent choice between
                // l(nodeFactory) and e0().
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.c(composer, cardModifier)
                val nodeFactory = g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = g_2.f
                // The setters run in a fixed order for every node: measure policy, locals, key
                // hash, then modifier.
                d_2.U(composer, columnPolicy, setMeasurePolicy)
                val setLocals = g_2.e
                d_2.U(composer, columnLocals, setLocals)
                val setKeyHash = g_2.g
                // The key hash is written only when O is set or I() returns a value other than the
                // hash captured above.
                if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                    androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = g_2.d
                d_2.U(composer, columnModifier, setModifier)
                // The title comes from the announcement string resource, with its colour read from
                // the scheme's q value and its style from the typography's h entry.
                val title = com.bumptech.glide.d_2.X(composer, R.string.v2_account_announcement)
                val typographyLocal = p8_2.a
                val titleStyle = (composer as o_2).k(typographyLocal).h
                val titleWeight = androidx.compose.ui.text.font.s.f
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                r7_2.b(
                    title, null, (composer as o_2).k(colorSchemeLocal).q, 0L, null, titleWeight, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498
                )
                val emptyModifier = androidx.compose.ui.n_2.a
                androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.c(emptyModifier, 10f))
                // The separator colour is the scheme's B value passed with factor 0.45; the same
                // call is repeated below the list.
                androidx.compose.material3.e_2.i(
                    null, 0f,
                    androidx.compose.ui.graphics.w_2.b(0.45f, (composer as o_2).k(colorSchemeLocal).B),
                    composer, 0, 3
                )
                // The list area is given weight 1.0 with fill set through LayoutWeightElement, so
                // it takes the height left over after the title, the separators and the button
                // row.
                if (1.0f > 0.0) {
                    // Scrollable list area taking the remaining height
                    val scrollModifier = androidx.compose.foundation.f.s(
                        fillModifier.w(LayoutWeightElement(1.0f, true)),
                        androidx.compose.foundation.f.p(composer)
                    )
                    // The list column reuses the outer column's arrangement and alignment.
                    val listPolicy = androidx.compose.foundation.layout.s.a(columnArrangement, columnAlignment, composer, 0)
                    val listKeyHash = composerImpl.P
                    val listLocals = composerImpl.m()
                    val listModifier = androidx.compose.ui.a_2.c(composer, scrollModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    d_2.U(composer, listPolicy, setMeasurePolicy)
                    d_2.U(composer, listLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != listKeyHash) {
                        androidx.activity.b_2.y(listKeyHash, composerImpl, listKeyHash, setKeyHash)
                    }
                    d_2.U(composer, listModifier, setModifier)
                    // The two branches open groups under different keys, 483011638 and 483406268,
                    // and each closes its group with q(false).
                    if (items.isEmpty()) {
                        composerImpl.S(483011638)
                        // The empty message gets the padding values 0 and 18, a text size of 14
                        // and the scheme's s colour.
                        r7_2.b(
                            com.bumptech.glide.d_2.X(composer, R.string.text_notice_feed_empty),
                            androidx.compose.foundation.layout.b_2.t(emptyModifier, 0f, 18f, 1),
                            (composer as o_2).k(colorSchemeLocal).s, com.google.firebase.b_2.y(14),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0,
                            131056
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.S(483406268)
                        // showDivider is false only for the last card: with three notices, indices
                        // 0 and 1 get a divider and index 2 does not.
                        items.forEachIndexed { index, notice ->
                            val showDivider = index < items.size - 1
                            // Boolean or does not short-circuit, so f() runs for both onSelect and
                            // notice on every pass. The callback is rebuilt when either reports a
                            // change or when I() returns j_2.a; otherwise the instance cached on
                            // an earlier pass is reused.
                            val changed = composerImpl.f(onSelect) or composerImpl.f(notice)
                            var onOpen = composerImpl.I()
                            if (changed || onOpen == androidx.compose.runtime.j_2.a) {
                                // BoundCallback receives onSelect, the value 3 and the notice, and
                                // b0 stores it so that the next pass finds it through I().
                                onOpen = BoundCallback(onSelect, 3, notice)
                                composerImpl.b0(onOpen)
                            }
                            ScreenComposables.AccountAnnouncementCard(notice, showDivider, onOpen as () -> Unit, composer, 0)
                        }
                        composerImpl.q(false)
                    }
                    // Closes the list column. The two q(true) calls after the button close the row
                    // and then the outer column, which keeps the opens and closes balanced.
                    composerImpl.q(true)
                    androidx.compose.material3.e_2.i(
                        null, 0f,
                        androidx.compose.ui.graphics.w_2.b(
                            0.45f,
                            (composer as o_2).k(androidx.compose.material3.r0_2.a).B
                        ),
                        composer, 0, 3
                    )
                    // The button row spans the fill modifier, with 8 as the second of its four
                    // padding values and a mask of 13.
                    val rowModifier = androidx.compose.foundation.layout.b_2.v(
                        androidx.compose.foundation.layout.z1_2.a,
                        0f, 8f, 0f, 0f, 13
                    )
                    val rowPolicy = androidx.compose.foundation.layout.t1.b(
                        androidx.compose.foundation.layout.k_2.b,
                        androidx.compose.ui.b_2.j, composer, 6
                    )
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowNodeModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val rowFactory = g_2.b
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(rowFactory)
                    } else {
                        composerImpl.e0()
                    }
                    d_2.U(composer, rowPolicy, g_2.f)
                    d_2.U(composer, rowLocals, g_2.e)
                    val rowSetKeyHash = g_2.g
                    if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                        androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                    }
                    d_2.U(composer, rowNodeModifier, g_2.d)
                    // The bottom button calls onAction and uses
                    // ScreenComposables.actionButtonContent as its content.
                    androidx.compose.material3.e_2.n(
                        onAction, null, false, null, null, null, null, null, null,
                        ScreenComposables.actionButtonContent,
                        composer, 805306368, 510
                    )
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    k3.g_2.i("invalid weight 1.0; must be greater than zero")
                    return null
                }
                return Unit
            }
            // In mode 1, edgeSize 20 is passed both to the horizontal padding and to the surface
            // shape.
            1 -> {
                val composer = p1 as k_2
                if ((3 and (p2 as Int)) == 2) {
                    val skipComposer = composer as o_2
                    if (skipComposer.z()) {
                        skipComposer.M()
                        return Unit
                    }
                }
                val fillModifier = androidx.compose.foundation.layout.z1_2.a
                val edgeSize = 20f
                val paddedModifier = androidx.compose.foundation.layout.b_2.t(fillModifier, edgeSize, 0f, 2)
                androidx.compose.ui.platform.t1.a
                // Navigation-bar insets are applied after the 20-unit padding.
                val insetsModifier = androidx.compose.ui.a_2.a(
                    paddedModifier,
                    `WindowInsetsPadding_androidKt$navigationBarsPadding$$inlined$windowInsetsPadding$1`()
                )
                // The box takes the inset modifier, while the surface inside it uses the plain
                // fill modifier.
                val boxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.a, false)
                val composerImpl = composer as o_2
                val boxKeyHash = composerImpl.P
                val boxLocals = composerImpl.m()
                val boxModifier = androidx.compose.ui.a_2.c(composer, insetsModifier)
                val nodeFactory = g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                d_2.U(composer, boxPolicy, g_2.f)
                d_2.U(composer, boxLocals, g_2.e)
                val setKeyHash = g_2.g
                if (composerImpl.O || composerImpl.I() != boxKeyHash) {
                    androidx.activity.b_2.y(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                d_2.U(composer, boxModifier, g_2.d)
                val surfaceShape = p.h_2.a(edgeSize)
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                // The surface content is a mode-0 instance wrapped under key 382986321. Because it
                // is built with the mode-taking constructor, onSelect is passed before onAction.
                androidx.compose.material3.x6_2.a(
                    fillModifier, surfaceShape,
                    (composer as o_2).k(colorSchemeLocal).p, 0L, 4f,
                    0f, null,
                    androidx.compose.runtime.internal.g_2.b(
                        382986321,
                        NoticeScreenContent(items, onSelect, onAction, 0),
                        composer
                    ),
                    composer, 12607494, 104
                )
                // Closes the box opened above.
                composerImpl.q(true)
                return Unit
            }
            else -> {
                // Mode 2 passes d_2.Z(433) as the last argument to WindowDialog.
                val composer = p1 as k_2
                ScreenComposables.WindowDialog(
                    items,
                    onAction,
                    onSelect,
                    composer,
                    d_2.Z(433)
                )
                return Unit
            }
        }
    }
}
