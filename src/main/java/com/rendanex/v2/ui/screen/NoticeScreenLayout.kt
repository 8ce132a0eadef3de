/*
 * Renders a diagnostics log panel body through a two-mode function object that takes a composer
 * and an Int flag word. Mode 0 opens a column that first holds a header row with a weighted filter
 * selector, a weighted spacer and fixed-size confirm and cancel icon buttons. Below the header
 * comes a lazy list of height 320, whose item content is a LogListContent built from the items and
 * the current filter. That content is cached between passes and rebuilt only when the items or the
 * filter ordinal report a change. Mode 1 passes every field on to DiagnosticsLogPanel.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.d_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.node.g_2

class NoticeScreenLayout : (Any?, Any?) -> Any? {
    // 0: header row and log list, otherwise: re-invokes DiagnosticsLogPanel
    val mode: Int
    /**
     * Log entries handed as they are to LogListContent; they are checked through h() when deciding
     * whether to rebuild it.
     */
    val items: List<Any?>
    val filter: DiagnosticsLogFilter
    val onFilterSelected: (DiagnosticsLogFilter) -> Unit
    val onConfirm: () -> Unit
    val onCancel: () -> Unit

    constructor(
        items: List<Any?>,
        filter: DiagnosticsLogFilter,
        onFilterSelected: (DiagnosticsLogFilter) -> Unit,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        mode = 0
        this.items = items
        this.filter = filter
        this.onFilterSelected = onFilterSelected
        this.onConfirm = onConfirm
        this.onCancel = onCancel
    }

    /**
     * The changed argument is accepted but not stored; only the mode differs from the constructor
     * above.
     */
    constructor(
        items: List<Any?>,
        filter: DiagnosticsLogFilter,
        onFilterSelected: (DiagnosticsLogFilter) -> Unit,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        changed: Int
    ) {
        mode = 1
        this.items = items
        this.filter = filter
        this.onFilterSelected = onFilterSelected
        this.onConfirm = onConfirm
        this.onCancel = onCancel
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as k_2
                // Because && stops early, z() is evaluated only when the low two bits of p2 equal
                // 2. When both hold, M() runs and the method returns Unit with nothing laid out.
                if (((p2 as Int) and 3) == 2 && (composer as o_2).z()) {
                    (composer as o_2).M()
                } else {
                    val columnPolicy = androidx.compose.foundation.layout.s.a(
                        androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.b_2.m, composer, 0
                    )
                    val composerImpl = composer as o_2
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val emptyModifier = androidx.compose.ui.n_2.a
                    val columnModifier = androidx.compose.ui.a_2.c(composer, emptyModifier)
                    val nodeFactory = g_2.b
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    val setMeasurePolicy = g_2.f
                    d_2.U(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = g_2.e
                    d_2.U(composer, columnLocals, setLocals)
                    val setKeyHash = g_2.g
                    // As with every node here, the key hash is written only when O is set or I()
                    // differs from the captured value.
                    if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                        androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = g_2.d
                    d_2.U(composer, columnModifier, setModifier)
                    val fillModifier = androidx.compose.foundation.layout.z1_2.a
                    val startPadding = c9.c_2.d
                    val endPadding = c9.c_2.b
                    // 6 is passed for both the top and the bottom of the header padding, between
                    // the start and end values.
                    val verticalPadding = 6f
                    val headerModifier = androidx.compose.foundation.layout.b_2.u(
                        fillModifier, startPadding, verticalPadding, endPadding, verticalPadding
                    )
                    val rowAlignment = androidx.compose.ui.b_2.k
                    val rowPolicy = androidx.compose.foundation.layout.t1.b(
                        androidx.compose.foundation.layout.k_2.a,
                        rowAlignment, composer, 48
                    )
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, headerModifier)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    d_2.U(composer, rowPolicy, setMeasurePolicy)
                    d_2.U(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                        androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    d_2.U(composer, rowModifier, setModifier)
                    val rowScope = androidx.compose.foundation.layout.w1_2.a
                    // The selector and the spacer each get 1.0 from rowScope, the selector with
                    // false and the spacer with true. The two 36-unit icon buttons follow them in
                    // the row.
                    val filterModifier = rowScope.a(emptyModifier, 1.0f, false)
                    val currentFilter = filter
                    DiagnosticsLogFilterSelector(currentFilter, onFilterSelected, filterModifier, composer, 0)
                    androidx.compose.foundation.layout.n_2.a(rowScope.a(emptyModifier, 1.0f, true), composer, 0)
                    val iconButtonSize = 36f
                    val confirmModifier = androidx.compose.foundation.layout.z1_2.l(emptyModifier, iconButtonSize)
                    // Both buttons use the flags 196656 and 28 and differ only in their callback
                    // and icon content.
                    androidx.compose.material3.e_2.j(
                        onConfirm, confirmModifier, false, null, null,
                        ScreenComposables.confirmIconContent, composer, 196656, 28
                    )
                    val cancelModifier = androidx.compose.foundation.layout.z1_2.l(emptyModifier, iconButtonSize)
                    androidx.compose.material3.e_2.j(
                        onCancel, cancelModifier, false, null, null,
                        ScreenComposables.cancelIconContent, composer, 196656, 28
                    )
                    // Closes the header row; the column stays open until the q(true) after the
                    // list.
                    composerImpl.q(true)
                    com.bumptech.glide.d_2.f(0, composer, 6, 0)
                    // The list is built on a 320-height fill modifier with c9.c_2.c and the
                    // header's endPadding, and its items are spaced by c9.c_2.a.
                    val listModifier = androidx.compose.foundation.layout.b_2.s(
                        androidx.compose.foundation.layout.z1_2.c(fillModifier, 320f),
                        c9.c_2.c, endPadding
                    )
                    val itemArrangement = androidx.compose.foundation.layout.k_2.g(c9.c_2.a)
                    val logItems = items
                    // Boolean or does not short-circuit, so both h(logItems) and d(ordinal) run on
                    // every pass. Switching from the filter at ordinal 0 to the one at ordinal 1
                    // makes changed true, so a new LogListContent is built and stored with b0.
                    // With the same items and filter, the instance cached in I() is reused.
                    val changed = composerImpl.h(logItems) or composerImpl.d(currentFilter.ordinal)
                    var listContent = composerImpl.I()
                    if (changed || listContent == androidx.compose.runtime.j_2.a) {
                        // LogListContent receives the items, the value 1 and the filter; the cast
                        // below needs the stored value to be a one-argument function.
                        listContent = LogListContent(logItems, 1, currentFilter)
                        composerImpl.b0(listContent)
                    }
                    androidx.compose.foundation.lazy.b_2.a(
                        listModifier, null, null, false, itemArrangement, null, null, false,
                        listContent as (Any?) -> Unit, composer, 24582, 238
                    )
                    // Closes the outer column.
                    composerImpl.q(true)
                }
                return Unit
            }
            else -> {
                val composer = p1 as k_2
                // Mode 1 forwards all five fields unchanged, with d_2.Z(1) as the final argument.
                DiagnosticsLogPanel(
                    items,
                    filter,
                    onFilterSelected,
                    onConfirm,
                    onCancel,
                    composer,
                    d_2.Z(1)
                )
                return Unit
            }
        }
    }
}
