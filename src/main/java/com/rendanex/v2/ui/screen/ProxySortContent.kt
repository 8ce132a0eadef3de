/*
 * Renders the proxy sort sheet as a two-stage composable lambda. A mode 0 instance lays out a
 * full-screen box whose tap calls onDismiss, with a top-rounded surface inside it. It then hands a
 * new mode 1 instance of itself to that surface as its body. The mode 1 instance lays out a column
 * holding a header row, one SortOptionItem per entry of sortOptions, and a confirm button. Both
 * instances share the same onDismiss, onSortModeSelected, sortMode and sortOptions. Click actions
 * are kept through composerImpl.I() and b0, and the option and confirm actions are rebuilt only
 * when their inputs report a change.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2

import com.rendanex.R

import functions.NoArgAction

import shapes.RoundedShapes

/**
 * Composable content of the proxy sort sheet. Mode 0 draws the dimmed scrim and the sheet
 * surface; any other mode draws the sheet body with its header, the sort options and the
 * confirm button.
 */
class ProxySortContent : (Any?, Any?) -> Any? {
    /**
     * Set by the choice of constructor alone: the first constructor stores 0 and the second stores
     * 1. invoke treats any value other than 0 as the body branch.
     */
    val mode: Int
    val onDismiss: () -> Any?
    val onSortModeSelected: (Any?) -> Any?
    /**
     * The body branch reads its value as ProxySortMode? to mark the selected option, and passes it
     * to every option action and to the confirm action.
     */
    val sortMode: androidx.compose.runtime.c1_2<Any?>
    /**
     * Each element is cast to SortOption while drawing, so any other element type throws
     * ClassCastException. An empty list draws no option rows but still shows the header and the
     * confirm button.
     */
    val sortOptions: List<*>

    /**
     * Both constructors take the same four types in a different order, and only that order tells
     * them apart. Swapping arguments at a call site selects the other mode.
     */
    constructor(
        onDismiss: () -> Any?,
        onSortModeSelected: (Any?) -> Any?,
        sortMode: androidx.compose.runtime.c1_2<Any?>,
        sortOptions: List<*>
    ) {
        mode = 0
        this.onDismiss = onDismiss
        this.onSortModeSelected = onSortModeSelected
        this.sortMode = sortMode
        this.sortOptions = sortOptions
    }

    /**
     * The mode 0 branch calls this constructor to build the sheet body, so the body always gets
     * the outer instance's callbacks, state and options.
     */
    constructor(
        onSortModeSelected: (Any?) -> Any?,
        sortMode: androidx.compose.runtime.c1_2<Any?>,
        onDismiss: () -> Any?,
        sortOptions: List<*>
    ) {
        mode = 1
        this.onSortModeSelected = onSortModeSelected
        this.sortMode = sortMode
        this.onDismiss = onDismiss
        this.sortOptions = sortOptions
    }

    /**
     * Both arguments are cast unchecked: o must be the composer and o2 an Int. Every path returns
     * Unit.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        val currentMode = mode
        val unit = Unit
        // Sentinel compared by identity with composerImpl.I(). A match means nothing is stored in
        // that slot yet, so a new action is created and passed to composerImpl.b0.
        val emptyValue = androidx.compose.runtime.j_2.a
        val options = sortOptions
        val sortMode = this.sortMode
        val onSortModeSelected = this.onSortModeSelected
        when (currentMode) {
            0 -> {
                val composer = o as androidx.compose.runtime.k_2
                // Early-return path: when the low two bits of o2 equal 2 (for example o2 = 6,
                // since 6 and 3 = 2) and composerImpl.z() returns true, composerImpl.M() runs and
                // nothing else is emitted.
                if (((o2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return unit
                    }
                }
                val scrimBackground = androidx.compose.foundation.f.e(
                    androidx.compose.foundation.layout.z1_2.c,
                    androidx.compose.ui.graphics.g0_2.c(1712921630), androidx.compose.ui.graphics.g0_2.a
                )
                val scrimInteraction = androidx.compose.foundation.interaction.n_2()
                val onDismiss = this.onDismiss
                // Tapping the scrim dismisses the sheet.
                val scrimModifier = androidx.compose.foundation.f.h(
                    scrimBackground, scrimInteraction, null, false, null, onDismiss, 28
                )
                val boxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.h, false)
                val composerImpl = composer as androidx.compose.runtime.o_2
                val boxKeyHash = composerImpl.P
                val boxLocals = composerImpl.m()
                // Every node block in this method follows the same sequence. It takes the key hash
                // and locals first, then calls W(). It calls l(constructor) when O is true and
                // e0() otherwise. It then passes the measure policy, locals and modifier through
                // d_2.U in a fixed order.
                val boxModifier = androidx.compose.ui.a_2.c(composer, scrimModifier)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, boxPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, boxLocals, androidx.compose.ui.node.g_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                // The key hash is written only when O is true or when the value from I() differs
                // from the hash captured before W().
                if (composerImpl.O || composerImpl.I() != boxKeyHash) {
                    androidx.activity.b_2.y(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, boxModifier, androidx.compose.ui.node.g_2.d)
                val fillMaxWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
                val sheetInteraction = androidx.compose.foundation.interaction.n_2()
                // Kept with no inputs: NoArgAction(2) is created the first time the slot holds
                // emptyValue, and the same instance is reused on every later pass.
                var sheetClick = composerImpl.I()
                if (sheetClick === emptyValue) {
                    sheetClick = NoArgAction(2)
                    composerImpl.b0(sheetClick)
                }
                // The sheet consumes its own clicks so they don't reach the scrim.
                val sheetModifier = androidx.compose.foundation.f.h(
                    fillMaxWidth, sheetInteraction, null, false, null,
                    sheetClick as () -> Any?, 28
                )
                // The same 24f radius goes to both top corners through RoundedShapes.topCorners.
                val cornerRadius = 24f
                val sheetShape = RoundedShapes.topCorners(cornerRadius, cornerRadius)
                val colorScheme = androidx.compose.material3.r0_2.a
                // The surface color is entry p of the color scheme. Its body is a new
                // ProxySortContent made with the second constructor, so it runs the body branch
                // with this instance's onSortModeSelected, sortMode, onDismiss and options. That
                // is the only use of onSortModeSelected and options in this branch.
                androidx.compose.material3.x6_2.a(
                    sheetModifier, sheetShape,
                    (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).p, 0L, 6f, 12f,
                    null,
                    androidx.compose.runtime.internal.g_2.b(
                        1552685216, ProxySortContent(onSortModeSelected, sortMode, onDismiss, options), composer
                    ),
                    composer, 12804096, 72
                )
                // Ends the box block begun by W() above, mirroring the bracketing that every node
                // block in this method uses.
                composerImpl.q(true)
                return unit
            }
            else -> {
                // Same check on o2 and composerImpl.z() as in the scrim branch, returning Unit
                // early when both hold.
                val composer = o as androidx.compose.runtime.k_2
                if (((o2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return unit
                    }
                }
                val dp8 = 8f
                val dp20 = 20f
                // The outer column gets 8f and 20f in the second and fourth padding slots and 0 in
                // the others. Its policy comes from k_2.c with startAlignment.
                val columnModifier = androidx.compose.foundation.layout.b_2.v(
                    androidx.compose.ui.n_2.a,
                    0.0f, dp8, 0.0f, dp20, 5
                )
                val columnArrangement = androidx.compose.foundation.layout.k_2.c
                val startAlignment = androidx.compose.ui.b_2.m
                val columnPolicy = androidx.compose.foundation.layout.s.a(columnArrangement, startAlignment, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.o_2
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.d_2.U(composer, columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.d_2.U(composer, columnLocals, setLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                    androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.d_2.U(composer, columnMaterialized, setModifier)
                // The header row, the options column and the confirm button all start from this
                // same FillElement.
                val fillMaxWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
                val dp16 = 16f
                val optionItems: Iterable<*> = options
                val dp6 = 6f
                val dp10 = 10f

                // Header row: title and close button.
                val headerModifier = androidx.compose.foundation.layout.b_2.u(fillMaxWidth, dp16, dp6, dp8, dp10)
                val centerVertically = androidx.compose.ui.b_2.k
                val headerPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.g,
                    centerVertically, composer, 54
                )
                val headerKeyHash = composerImpl.P
                val headerLocals = composerImpl.m()
                val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, headerPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, headerLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != headerKeyHash) {
                    androidx.activity.b_2.y(headerKeyHash, composerImpl, headerKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, headerMaterialized, setModifier)
                // The title comes from the v2_proxy_sort_title string resource. It is drawn with
                // typography entry g, weight s.f and color entry q of the color scheme.
                val title = com.bumptech.glide.d_2.X(composer, R.string.v2_proxy_sort_title)
                val typography = p8_2.a
                val titleStyle = (composerImpl.k(typography) as n8_2).g
                val titleWeight = androidx.compose.ui.text.font.s.f
                r7_2.b(
                    title, null,
                    (composerImpl.k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).q, 0L,
                    null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                    196608, 0, 65498
                )
                // The close button calls the same onDismiss as the scrim tap, so both ways out of
                // the sheet end in one callback.
                val closeButtonContent = ProxySelectionScreenSingletons.sortCloseButtonContent
                androidx.compose.material3.e_2.j(
                    this.onDismiss, null, false, null, null, closeButtonContent, composer, 196608, 30
                )
                // Ends the header row before the options column begins, so the options follow it
                // inside the outer column.
                composerImpl.q(true)

                // Column of selectable sort options.
                val optionsModifier = androidx.compose.foundation.layout.b_2.t(fillMaxWidth, dp10, 0.0f, 2)
                val optionsPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.g(dp6),
                    startAlignment, composer, 6
                )
                val optionsKeyHash = composerImpl.P
                val optionsLocals = composerImpl.m()
                val optionsMaterialized = androidx.compose.ui.a_2.c(composer, optionsModifier)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, optionsPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, optionsLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != optionsKeyHash) {
                    androidx.activity.b_2.y(optionsKeyHash, composerImpl, optionsKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, optionsMaterialized, setModifier)
                // S(-1489912144) before the loop pairs with q(false) after it, so keep both around
                // the loop when changing it.
                composerImpl.S(-1489912144)
                for (item in optionItems) {
                    val option = item as SortOption
                    // Selection is plain equality. If sortMode.value equals the second option's
                    // mode, only that row gets selected = true. A null value selects no row unless
                    // some option's mode is also null.
                    val selected = (sortMode.value as ProxySortMode?) == option.mode
                    // `or` does not short-circuit, so f runs for both sortMode and option on every
                    // row. The stored action is replaced when either call returns true or the slot
                    // still holds emptyValue.
                    val optionChanged = composerImpl.f(sortMode) or composerImpl.f(option)
                    var onOptionClick = composerImpl.I()
                    if (optionChanged || onOptionClick === emptyValue) {
                        onOptionClick = ScreenCallbackAction(option, 8, sortMode)
                        composerImpl.b0(onOptionClick)
                    }
                    // Each row gets its own ScreenCallbackAction, built from its option, 8 and
                    // sortMode.
                    ProxySheetComposables.SortOptionItem(option, selected, onOptionClick as () -> Any?, composer, 0)
                }
                // q(false) ends the loop's S group, then q(true) ends the options column.
                composerImpl.q(false)
                composerImpl.q(true)

                // Confirm button hands the chosen mode to the caller.
                val confirmChanged = composerImpl.f(onSortModeSelected) or composerImpl.f(sortMode)
                // Rebuilt when f reports a change for onSortModeSelected or sortMode, so a
                // replaced callback or state reaches the next confirm click.
                var onConfirm = composerImpl.I()
                if (confirmChanged || onConfirm === emptyValue) {
                    onConfirm = ScreenStateAction(onSortModeSelected, sortMode, 2)
                    composerImpl.b0(onConfirm)
                }
                val confirmClick = onConfirm as () -> Any?
                // Starts from full width, adds 16f and 14f padding through b_2.s, then applies
                // z1_2.c with 50f.
                val buttonModifier = androidx.compose.foundation.layout.z1_2.c(
                    androidx.compose.foundation.layout.b_2.s(androidx.compose.foundation.layout.z1_2.a, dp16, 14f),
                    50f
                )
                // 999f is passed as the radius for every corner of the button shape.
                val buttonShape = RoundedShapes.allCorners(999f)
                val buttonContentPadding = androidx.compose.material3.x_2.a
                val colorScheme = androidx.compose.material3.r0_2.a
                // The button colors come from entries a and b of the color scheme. The label is
                // the shared sortConfirmButtonContent.
                androidx.compose.material3.e_2.c(
                    confirmClick, buttonModifier, false, buttonShape,
                    androidx.compose.material3.x_2.a(
                        (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).a,
                        (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).b, 0L, composer, 12
                    ),
                    null, null, null, null,
                    ProxySelectionScreenSingletons.sortConfirmButtonContent, composer, 805306416, 484
                )
                // Ends the outer column begun at the start of this branch, after which invoke
                // returns Unit.
                composerImpl.q(true)
                return unit
            }
        }
    }
}
