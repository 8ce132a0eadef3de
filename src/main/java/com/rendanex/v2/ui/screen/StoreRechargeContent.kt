/*
 * Draws the store recharge screen as a Compose content lambda. An instance with kind 0 wraps a
 * kind 1 copy of itself, with the same callbacks and states, as the content of the outer call. The
 * kind 1 path emits a column holding a header row, a box that hosts a view built from context and
 * accountId (with an overlay while showDialogState is true), a row of two buttons, and a footer
 * row. amountState, showDialogState and enabledState are shared with the lambdas it remembers, so
 * those lambdas and this layout read and write the same state objects. Remembered slots are read
 * in a fixed order on every composition, and that order must not change.
 */
package com.rendanex.v2.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.rendanex.R
import com.rendanex.v2.ui.StateResetAction
import com.rendanex.v2.ui.StateSetter

/**
 * Composable content of the store recharge screen.
 * [kind] 0 draws the outer surface, any other value draws the inner layout.
 */
class StoreRechargeContent(
    val onRechargeClick: () -> Unit,
    val amountState: MutableState<Boolean>,
    val context: Context,
    val accountId: String,
    val showDialogState: MutableState<Boolean>,
    val onSubmit: (String) -> Unit,
    val label: String,
    val enabledState: MutableState<Boolean>,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 is the Composer and p2 an Int of change bits. Both are cast unchecked, so arguments of
     * any other type throw ClassCastException. The method always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of p2 are 2 and the composer allows skipping, the group is
                // skipped and the previously emitted content stays as it was. For example, p2 = 6
                // gives 6 and 3 = 2.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The nested content is a new StoreRechargeContent with kind 1 and the same
                // fields, so the else branch below does all the drawing for this instance.
                androidx.compose.material3.x6_2.a(
                    androidx.compose.foundation.layout.b_2.r(androidx.compose.foundation.layout.z1_2.c, 12f),
                    p.h_2.a(18f), androidx.compose.ui.graphics.w_2.d, 0L, 0f, 0f, null,
                    androidx.compose.runtime.internal.g_2.b(
                        604223165,
                        StoreRechargeContent(
                            this.onRechargeClick, this.amountState, this.context, this.accountId,
                            showDialogState, onSubmit, label, enabledState, 1
                        ),
                        composer
                    ),
                    composer, 12583302, 120
                )
            }

            else -> {
                val composer = p1 as Composer
                // Same skip rule as the kind 0 path, applied to the inner content.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.z1_2.c
                val columnPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.b_2.m, composer, 0
                )
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
                val nodeFactory = ComposeUiNode.Constructor
                // Opens the column node, which stays open until the final endNode of this branch;
                // every row and box started below is nested inside it. A node is created from
                // ComposeUiNode.Constructor only while inserting; otherwise the existing node is
                // reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // Each d_2.U call pairs a value with a ComposeUiNode setter: the measure policy,
                // the resolved locals and, after the key hash, the modifier.
                androidx.compose.runtime.d_2.U(composer, columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                androidx.compose.runtime.d_2.U(composer, columnLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is kept in a remembered slot. It is applied to the node only on
                // first insertion or when it differs from the stored value, so an unchanged hash
                // causes no node update.
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    composer.updateRememberedValue(columnHash)
                    composer.apply(columnHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                androidx.compose.runtime.d_2.U(composer, columnModifier, setModifier)

                // Header row
                val fillMaxWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
                // These values are reused below. The 14 pads both the header and action rows, and
                // the 10 also spaces the two action buttons apart.
                val horizontalPadding = 14f
                val verticalPadding = 10f
                val headerModifier = androidx.compose.foundation.layout.b_2.s(fillMaxWidth, horizontalPadding, verticalPadding)
                val itemSpacing = 8f
                val headerPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.g(itemSpacing), androidx.compose.ui.b_2.k, composer, 54
                )
                val headerHash = composer.compoundKeyHash
                val headerLocals = composer.currentCompositionLocalMap
                val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.d_2.U(composer, headerPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, headerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != headerHash) {
                    composer.updateRememberedValue(headerHash)
                    composer.apply(headerHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, headerMaterialized, setModifier)
                val headerIcon = ScreenComposables.headerIconContent
                val onClick = this.onRechargeClick
                // The header icon button and the primary action button further down both invoke
                // onRechargeClick.
                androidx.compose.material3.e_2.j(onClick, null, false, null, null, headerIcon, composer, 196608, 30)
                val rechargeTitle = com.bumptech.glide.d_2.X(composer, R.string.v2_store_recharge_action)
                val fontWeight = androidx.compose.ui.text.font.s.f
                val typographyLocal = p8_2.a
                // The font size is read from the n8_2 value provided through p8_2.a, so the title
                // follows whatever that local holds at this point in the tree.
                val fontSize = (composer.consume(typographyLocal) as n8_2).h.a.b
                val rowScope = androidx.compose.foundation.layout.w1_2.a
                val modifierCompanion = Modifier
                r7_2.b(
                    rechargeTitle, rowScope.a(modifierCompanion, 1f, true), 0L, fontSize, null, fontWeight, null, 0L,
                    null, null, 0L, 2, false, 1, 0, null, null, composer, 196608, 3120, 120788
                )
                // Remembered only once, when the slot is Empty. It captures the amountState object
                // seen at first composition and is not rebuilt if a different state object is
                // passed later.
                var toggleAction = composer.rememberedValue()
                val dialogState = this.amountState
                val empty = Composer.Empty
                if (toggleAction === empty) {
                    toggleAction = StateResetAction(dialogState, 7)
                    composer.updateRememberedValue(toggleAction)
                }
                androidx.compose.material3.e_2.j(
                    toggleAction as Function0<*>, null, false, null, null,
                    ScreenComposables.headerActionContent, composer, 196614, 30
                )
                // Closes the header row; the next node is its sibling inside the column.
                composer.endNode()

                // Embedded view with optional overlay
                val boxModifier = androidx.compose.foundation.layout.u.a(fillMaxWidth)
                val boxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.a, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.d_2.U(composer, boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    composer.updateRememberedValue(boxHash)
                    composer.apply(boxHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, boxMaterialized, setModifier)
                val ctx = this.context
                // Context is compared by instance and accountId by value; a change in either
                // rebuilds the view factory on this pass.
                val contextChanged = composer.changedInstance(ctx)
                val url = this.accountId
                // The non-short-circuit or makes both changed calls run every time. Each call
                // reads its own slot, so skipping one would shift every slot read after it.
                val factoryInvalid = contextChanged or composer.changed(url)
                var viewFactory = composer.rememberedValue()
                val loadingState = showDialogState
                if (factoryInvalid || viewFactory === empty) {
                    // The factory captures context, accountId, showDialogState and amountState
                    // together, so the hosted view and the overlay below share showDialogState.
                    viewFactory = WebViewAction(ctx, url, loadingState, dialogState, 0)
                    composer.updateRememberedValue(viewFactory)
                }
                val factory = viewFactory as Function1<*, *>
                var viewUpdate = composer.rememberedValue()
                // The update lambda is remembered once, with no keys, and holds amountState.
                if (viewUpdate === empty) {
                    viewUpdate = StateSetter(dialogState, 4)
                    composer.updateRememberedValue(viewUpdate)
                }
                // The same fillMaxSize element used for the column is passed here, and the factory
                // and update lambdas come from the two remembered slots above.
                androidx.compose.ui.viewinterop.g_2.a(factory, fillMaxSize, viewUpdate as Function1<*, *>, composer, 432, 0)
                // Reading showDialogState here ties this branch to it: the overlay node is emitted
                // only while the state holds true, and a change to it recomposes this content.
                if (loadingState.value) {
                    composer.startReplaceGroup(524501519)
                    val overlayModifier = androidx.compose.foundation.layout.b_2.t(fillMaxSize, 24f, 0f, 2)
                    val overlayPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.e, false)
                    val overlayHash = composer.compoundKeyHash
                    val overlayLocals = composer.currentCompositionLocalMap
                    val overlayMaterialized = androidx.compose.ui.a_2.c(composer, overlayModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.d_2.U(composer, overlayPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, overlayLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != overlayHash) {
                        composer.updateRememberedValue(overlayHash)
                        composer.apply(overlayHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, overlayMaterialized, setModifier)
                    // The overlay's content comes from ScreenComposables.loadingOverlayContent,
                    // drawn inside the padded, full-size overlay node.
                    androidx.compose.material3.x6_2.a(
                        null, p.h_2.a(16f), androidx.compose.ui.graphics.w_2.d, 0L,
                        0f, 6f, null, ScreenComposables.loadingOverlayContent, composer, 12779904, 89
                    )
                    composer.endNode()
                } else {
                    // The else branch opens an empty group under a different key, so
                    // endReplaceGroup below always has a group to close and the two branches never
                    // share slots.
                    composer.startReplaceGroup(514382561)
                }
                composer.endReplaceGroup()
                // Closes the box holding the hosted view and, when present, the overlay.
                composer.endNode()

                // Action buttons
                val actionsModifier = androidx.compose.foundation.layout.b_2.s(fillMaxWidth, horizontalPadding, 12f)
                val actionsArrangement = androidx.compose.foundation.layout.k_2.g(verticalPadding)
                val centerVertically = androidx.compose.ui.b_2.j
                val actionsPolicy = androidx.compose.foundation.layout.t1.b(actionsArrangement, centerVertically, composer, 6)
                val actionsHash = composer.compoundKeyHash
                val actionsLocals = composer.currentCompositionLocalMap
                val actionsMaterialized = androidx.compose.ui.a_2.c(composer, actionsModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.d_2.U(composer, actionsPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, actionsLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != actionsHash) {
                    composer.updateRememberedValue(actionsHash)
                    composer.apply(actionsHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, actionsMaterialized, setModifier)
                val weightedModifier = rowScope.a(modifierCompanion, 1f, true)
                // Both action buttons use this height and the 22 corner value that follows.
                val buttonHeight = 46f
                val primaryModifier = androidx.compose.foundation.layout.z1_2.c(weightedModifier, buttonHeight)
                val primaryColors = androidx.compose.material3.x_2.a(
                    androidx.compose.ui.graphics.g0_2.e(4293454574L),
                    androidx.compose.ui.graphics.g0_2.e(4284441453L), 0L, composer, 12
                )
                val buttonCorner = 22f
                androidx.compose.material3.e_2.c(
                    onClick, primaryModifier, false, p.h_2.a(buttonCorner), primaryColors, null, null, null, null,
                    ScreenComposables.primaryButtonContent, composer, 805306368, 484
                )
                val submittingState = enabledState
                // The submit button is enabled only while enabledState holds false: true disables
                // it and false enables it.
                val submitEnabled = !submittingState.value
                val secondaryModifier = androidx.compose.foundation.layout.z1_2.c(rowScope.a(modifierCompanion, 1f, true), buttonHeight)
                val secondaryShape = p.h_2.a(buttonCorner)
                val secondaryColors = androidx.compose.material3.x_2.a(
                    androidx.compose.ui.graphics.g0_2.e(4284180214L), 0L, 0L, composer, 14
                )
                val submit = onSubmit
                val submitChanged = composer.changed(submit)
                val submitLabel = label
                // All three changed calls always run. A new onSubmit, label or onRechargeClick
                // rebuilds the submit lambda, which also receives enabledState.
                val submitInvalid = submitChanged or composer.changed(submitLabel) or composer.changed(onClick)
                var submitAction = composer.rememberedValue()
                if (submitInvalid || submitAction === empty) {
                    submitAction = ScreenActionLambda(submit, submitLabel, onClick, submittingState, 1)
                    composer.updateRememberedValue(submitAction)
                }
                // The button's content lambda is built on each pass from enabledState, so the
                // button face reads the same state that controls whether the button is enabled.
                androidx.compose.material3.e_2.c(
                    submitAction as Function0<*>, secondaryModifier, submitEnabled, secondaryShape, secondaryColors,
                    null, null, null, null,
                    androidx.compose.runtime.internal.g_2.b(2014389381, ScreenContentLambda6(submittingState, 0), composer),
                    composer, 805306368, 480
                )
                composer.endNode()

                // Footer row
                val footerModifier = androidx.compose.foundation.layout.b_2.v(fillMaxWidth, 0f, 0f, 0f, itemSpacing, 7)
                val footerPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.e, centerVertically, composer, 6
                )
                val footerHash = composer.compoundKeyHash
                val footerLocals = composer.currentCompositionLocalMap
                val footerMaterialized = androidx.compose.ui.a_2.c(composer, footerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.d_2.U(composer, footerPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, footerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != footerHash) {
                    composer.updateRememberedValue(footerHash)
                    composer.apply(footerHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, footerMaterialized, setModifier)
                // Rebuilt when accountId or the context instance changes, by the same rule as the
                // view factory.
                val openInvalid = composer.changed(url) or composer.changedInstance(ctx)
                var openAction = composer.rememberedValue()
                if (openInvalid || openAction === empty) {
                    openAction = OpenUrlAction(ctx, url)
                    composer.updateRememberedValue(openAction)
                }
                androidx.compose.material3.e_2.n(
                    openAction as Function0<*>, null, false, null, null, null, null, null, null,
                    ScreenComposables.footerButtonContent, composer, 805306368, 510
                )
                // Closes the footer row, then the column opened at the start of this branch;
                // dropping either call would leave the node tree unbalanced.
                composer.endNode()
                composer.endNode()
            }
        }
        return Unit
    }
}
