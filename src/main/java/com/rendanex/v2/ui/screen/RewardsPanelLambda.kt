/*
 * Renders the rewards panel from values passed in. An outer column holds four rows in order: a
 * header with the rebate ratio label, the balance and the chips with a switch; two amount cards;
 * and an action row. Every node is opened with the same hash, locals, W() and setter sequence and
 * closed by q(true), and the header row nests a weighted text column before the chip row.
 * Callbacks are only forwarded. onLoop goes to the switch call and onTransfer to the first button.
 * onOpenUrl is wrapped in a remembered StringActionHandler only when officialUrl is non-null,
 * which also decides whether a second button appears.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import com.rendanex.R
import dimens.GuideDimens
import functions.NoArgAction
import functions.OneArgAction
import functions.TwoArgAction
import vectors.AIPlusStatusHolder

/**
 * backgroundColor also serves as the accent. It is combined with 0.78 for the ratio label color
 * and passed to the switch call.
 */
class RewardsPanelLambda(
    @JvmField val backgroundColor: Long,
    @JvmField val balance: String,
    @JvmField val showLoop: Boolean,
    @JvmField val showInherit: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val onLoop: NoArgAction,
    @JvmField val balanceAmount: String,
    @JvmField val cumulativeAmount: String,
    @JvmField val transferEnabled: Boolean,
    @JvmField val onTransfer: NoArgAction,
    @JvmField val officialUrl: String?,
    @JvmField val onOpenUrl: OneArgAction
) : TwoArgAction {

    override fun invoke(composerParam: Any?, changedParam: Any?): Any? {
        val composer = composerParam as androidx.compose.runtime.k_2
        // The skip check matches the other two-argument lambdas. With mask bits 2 and z() true,
        // only M() runs; for example, 6 can skip, 3 cannot.
        if (((changedParam as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
            (composer as androidx.compose.runtime.o_2).M()
        } else {
            // cardPadding pads the outer column, and sectionSpacing sets the gap between its four
            // rows.
            val padding = GuideDimens.cardPadding
            val modifier = androidx.compose.ui.n_2.a
            val paddedModifier = androidx.compose.foundation.layout.b_2.r(modifier, padding)
            val horizontalStart = androidx.compose.foundation.layout.k_2.a
            val columnArrangement = androidx.compose.foundation.layout.k_2.g(GuideDimens.sectionSpacing)
            val alignStart = androidx.compose.ui.b_2.m
            val columnPolicy = androidx.compose.foundation.layout.s.a(columnArrangement, alignStart, composer, 0)
            val composerImpl = composer as androidx.compose.runtime.o_2
            // Outer column node
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
            val createNode = androidx.compose.ui.node.g_2.b
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.e0()
            }
            val setPolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.d_2.U(composer, columnPolicy, setPolicy)
            val setLocals = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.d_2.U(composer, columnLocals, setLocals)
            val setHash = androidx.compose.ui.node.g_2.g
            if (composerImpl.O || composerImpl.I() != columnHash) {
                androidx.activity.b_2.y(columnHash, composerImpl, columnHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.d_2.U(composer, columnModifier, setModifier)
            val fillMaxWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
            // The header, balance and action rows use b_2.j for alignment, while the chip row uses
            // b_2.k.
            val centerVertically = androidx.compose.ui.b_2.j
            val headerRowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.a,
                    centerVertically, composer, 48)
            // Header row node
            val headerHash = composerImpl.P
            val headerLocals = composerImpl.m()
            val headerModifier = androidx.compose.ui.a_2.c(composer, fillMaxWidth)
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.d_2.U(composer, headerRowPolicy, setPolicy)
            androidx.compose.runtime.d_2.U(composer, headerLocals, setLocals)
            if (composerImpl.O || composerImpl.I() != headerHash) {
                androidx.activity.b_2.y(headerHash, composerImpl, headerHash, setHash)
            }
            androidx.compose.runtime.d_2.U(composer, headerModifier, setModifier)
            val rowScope = androidx.compose.foundation.layout.w1_2.a
            // Every rowScope.a call in this method gets the same 1.0f and true, so the weighted
            // siblings within one row receive equal values. This holds for the text column, the
            // two cards and the action buttons.
            val weightedModifier = rowScope.a(modifier, 1.0f, true)
            val textColumnPolicy = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.c,
                    alignStart, composer, 0)
            // Ratio text column node
            val textColumnHash = composerImpl.P
            val textColumnLocals = composerImpl.m()
            val textColumnModifier = androidx.compose.ui.a_2.c(composer, weightedModifier)
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.d_2.U(composer, textColumnPolicy, setPolicy)
            androidx.compose.runtime.d_2.U(composer, textColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.I() != textColumnHash) {
                androidx.activity.b_2.y(textColumnHash, composerImpl, textColumnHash, setHash)
            }
            androidx.compose.runtime.d_2.U(composer, textColumnModifier, setModifier)
            val ratioLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_rewards_rebate_ratio)
            val typographyLocal = p8_2.a
            val labelStyle = ((composer as androidx.compose.runtime.o_2).k(typographyLocal) as n8_2).l
            val accent = backgroundColor
            // The ratio label's color is derived from the accent and 0.78, and its style is field
            // l of the typography value.
            r7_2.b(ratioLabel, null, androidx.compose.ui.graphics.w_2.b(0.78f, accent), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
            val valueSize = com.google.firebase.b_2.y(34)
            val valueLineHeight = com.google.firebase.b_2.y(40)
            val semiBold = androidx.compose.ui.text.font.s.f
            // The balance text sets no explicit color. Its size 34 and line height 40 both come
            // from b_2.y, with the semibold weight.
            r7_2.b(balance, null, 0L, valueSize, null, semiBold, null, 0L, null, null, valueLineHeight, 0, false, 0, 0, null, null, composer, 199680, 6,
                    130006)
            // Closes the ratio text column. The chip row opened next is the second child of the
            // header row, not of the outer column.
            composerImpl.q(true)
            val centerVerticallyRow = androidx.compose.ui.b_2.k
            val smallSpacing = GuideDimens.smallSpacing
            val chipRowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.g(smallSpacing),
                    centerVerticallyRow, composer, 48)
            // Chip and switch row node
            val chipRowHash = composerImpl.P
            val chipRowLocals = composerImpl.m()
            val chipRowModifier = androidx.compose.ui.a_2.c(composer, modifier)
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.d_2.U(composer, chipRowPolicy, setPolicy)
            androidx.compose.runtime.d_2.U(composer, chipRowLocals, setLocals)
            if (composerImpl.O || composerImpl.I() != chipRowHash) {
                androidx.activity.b_2.y(chipRowHash, composerImpl, chipRowHash, setHash)
            }
            androidx.compose.runtime.d_2.U(composer, chipRowModifier, setModifier)
            // Each optional chip opens its own S key, and both else branches share one key. A
            // q(false) follows every branch, so the pairing holds whether or not a chip shows.
            if (showLoop) {
                composerImpl.S(624919270)
                ScreenComposables.Chip(com.bumptech.glide.d_2.X(composer, R.string.v2_rewards_chip_loop), false, composer, 48)
            } else {
                composerImpl.S(614717635)
            }
            composerImpl.q(false)
            if (showInherit) {
                composerImpl.S(625079044)
                ScreenComposables.Chip(com.bumptech.glide.d_2.X(composer, R.string.v2_rewards_chip_inherit), true, composer, 48)
            } else {
                composerImpl.S(614717635)
            }
            composerImpl.q(false)
            val switchModifier = androidx.compose.foundation.layout.z1_2.l(modifier, 32f)
            // Passes enabled, onLoop and the accent straight through. The panel keeps no state of
            // its own, so enabled changes only when a new instance is built.
            com.bumptech.glide.d_2.a(enabled, onLoop, switchModifier, accent, composer, 384)
            // The first q(true) closes the chip row and the second closes the header row. The
            // balance row that follows is a direct child of the outer column.
            composerImpl.q(true)
            composerImpl.q(true)
            val statsRowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.g(GuideDimens.itemSpacing),
                    centerVertically, composer, 0)
            // Balance cards row node
            val statsRowHash = composerImpl.P
            val statsRowLocals = composerImpl.m()
            val statsRowModifier = androidx.compose.ui.a_2.c(composer, fillMaxWidth)
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.d_2.U(composer, statsRowPolicy, setPolicy)
            androidx.compose.runtime.d_2.U(composer, statsRowLocals, setLocals)
            if (composerImpl.O || composerImpl.I() != statsRowHash) {
                androidx.activity.b_2.y(statsRowHash, composerImpl, statsRowHash, setHash)
            }
            androidx.compose.runtime.d_2.U(composer, statsRowModifier, setModifier)
            // Both cards format their amount through the same currency resource. The raw
            // balanceAmount or cumulativeAmount string is the only element of the argument array.
            ScreenComposables.TitledCard(0, composer, rowScope.a(modifier, 1.0f, true), com.bumptech.glide.d_2.X(composer, R.string.v2_rewards_rebate_balance),
                    com.bumptech.glide.d_2.W(R.string.v2_rewards_currency_amount, arrayOf<Any?>(balanceAmount), composer))
            ScreenComposables.TitledCard(0, composer, rowScope.a(modifier, 1.0f, true), com.bumptech.glide.d_2.X(composer, R.string.v2_rewards_cumulative_rebate),
                    com.bumptech.glide.d_2.W(R.string.v2_rewards_currency_amount, arrayOf<Any?>(cumulativeAmount), composer))
            composerImpl.q(true)
            val actionsRowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.g(smallSpacing),
                    centerVertically, composer, 0)
            // Action buttons row node
            val actionsRowHash = composerImpl.P
            val actionsRowLocals = composerImpl.m()
            val actionsRowModifier = androidx.compose.ui.a_2.c(composer, fillMaxWidth)
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.d_2.U(composer, actionsRowPolicy, setPolicy)
            androidx.compose.runtime.d_2.U(composer, actionsRowLocals, setLocals)
            if (composerImpl.O || composerImpl.I() != actionsRowHash) {
                androidx.activity.b_2.y(actionsRowHash, composerImpl, actionsRowHash, setHash)
            }
            androidx.compose.runtime.d_2.U(composer, actionsRowModifier, setModifier)
            // The transfer button is always present. It takes transferEnabled and onTransfer and
            // has a null icon slot.
            ScreenComposables.ActionButton(rowScope.a(modifier, 1.0f, true), com.bumptech.glide.d_2.X(composer, R.string.v2_rewards_transfer_to_balance), true, transferEnabled,
                    onTransfer, null, composer, 384, 32)
            // Copying the field to a local lets the null check smart-cast it to String for the
            // handler built below.
            val url = officialUrl
            if (url != null) {
                composerImpl.S(1832118150)
                val linkModifier = rowScope.a(modifier, 1.0f, true)
                val linkLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_rewards_open_official_site)
                val linkIcon = AIPlusStatusHolder.linkIcon()
                val openUrl = onOpenUrl
                // Kotlin's Boolean or does not short-circuit, so f is called on both openUrl and
                // url on every pass. This keeps the composer calls the same no matter which value
                // changed.
                val changed = composerImpl.f(openUrl) or composerImpl.f(url)
                var onClick = composerImpl.I()
                // Remembered click handler, recreated when the url or callback changes
                if (changed || onClick === androidx.compose.runtime.j_2.a) {
                    // The handler captures the current url and callback with tag 1. b0 stores it
                    // so that later passes read it back through I().
                    onClick = StringActionHandler(1, url, openUrl)
                    composerImpl.b0(onClick)
                }
                // The link button gets false and true where the transfer button gets true and
                // transferEnabled. It carries linkIcon and the remembered handler cast to
                // NoArgAction.
                ScreenComposables.ActionButton(linkModifier, linkLabel, false, true, onClick as NoArgAction, linkIcon, composer, 3456, 0)
            } else {
                // With no url, only the S key is emitted and no handler is built. The row then
                // holds just the transfer button.
                composerImpl.S(1820087887)
            }
            // q(false) pairs with whichever S ran. The two q(true) calls after it close the action
            // row and then the outer column, leaving no node open.
            composerImpl.q(false)
            composerImpl.q(true)
            composerImpl.q(true)
        }
        return Unit
    }
}
