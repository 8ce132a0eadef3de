/*
 * Supplies one composable lambda object that draws one of two parts of the rewards transfer UI,
 * chosen by the mode set at construction. In mode 0, invoke builds a column with three children: a
 * title showing the formatted amount, a text field bound to the shared state holder value, and a
 * description. For the field's trailing slot it passes a new RewardsTransferContent built with the
 * state-first constructor, so the mode 1 branch runs later inside the field. Both modes read the
 * same value, rawAmount and canTransfer. Both remember their callbacks in the composer, so a new
 * callback is built only when its inputs change.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import com.rendanex.R
import com.rendanex.v2.ui.StateSetter
import dimens.GuideDimens
import functions.NoArgAction
import functions.OneArgAction
import functions.TwoArgAction

/**
 * Composable body for the rewards transfer section.
 * Mode 0 draws the amount column; mode 1 draws the trailing transfer button of the amount field.
 */
class RewardsTransferContent : TwoArgAction {
    /**
     * Picks the branch in invoke. Only the constructor sets it, to 0 or 1, and any value other
     * than 0 takes the button branch.
     */
    @JvmField
    val mode: Int

    /**
     * Shared state holder: mode 0 reads it as the field text and writes to it through StateSetter,
     * and mode 1 passes it to the click action.
     */
    @JvmField
    val value: androidx.compose.runtime.c1_2<Any?>

    /**
     * Amount string that fills the title and goes to the transfer action; in mode 1 it is a
     * remember key, so a new amount gives a new click callback.
     */
    @JvmField
    val rawAmount: String

    /**
     * Both the text field and the button receive the negation of this flag, not the flag itself.
     */
    @JvmField
    val canTransfer: Boolean

    /**
     * The two constructors differ only in parameter order; putting the state holder first selects
     * mode 1, which is how the mode 0 branch builds its trailing button.
     */
    constructor(value: androidx.compose.runtime.c1_2<Any?>, rawAmount: String, canTransfer: Boolean) {
        mode = 1
        this.value = value
        this.rawAmount = rawAmount
        this.canTransfer = canTransfer
    }

    /**
     * Putting the string first selects mode 0.
     */
    constructor(rawAmount: String, canTransfer: Boolean, value: androidx.compose.runtime.c1_2<Any?>) {
        mode = 0
        this.rawAmount = rawAmount
        this.canTransfer = canTransfer
        this.value = value
    }

    /**
     * Returns Unit on every path; changed carries bit flags from the caller, and only its low two
     * bits are tested.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any {
        // Marker compared with the slot read by I(), so a callback is created on the first pass
        // when nothing has been stored yet.
        val emptyMarker = androidx.compose.runtime.j_2.a
        val canTransfer = canTransfer
        val rawAmount = rawAmount
        val value = value
        when (mode) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.k_2
                // When the low two bits of changed equal 2 and z() is true, M() is called and the
                // body returns without building the column; other bit patterns, such as 0 or 3,
                // always go on to draw.
                if (((changed as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val defaultArrangement = androidx.compose.foundation.layout.k_2.a
                val columnPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.g(GuideDimens.verticalSpacing),
                    androidx.compose.ui.b_2.m,
                    composer,
                    0
                )
                val composerImpl = composer as androidx.compose.runtime.o_2
                // The key hash and local map are read before W() so they describe this node's
                // position when they are written to it below.
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.n_2.a)
                val nodeFactory = androidx.compose.ui.node.g_2.b as NoArgAction
                // W() opens the node group that q(true) closes at the end; O decides whether the
                // node is created from nodeFactory or reused through e0().
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g as TwoArgAction
                // The key hash is written only when the node is new or the stored slot differs,
                // which skips the write on an unchanged pass.
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    androidx.activity.b_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, columnModifier, androidx.compose.ui.node.g_2.d)

                // The currency resource formats rawAmount first, and its result is put into the
                // availability resource, so the raw string sits two resources deep.
                val title = com.bumptech.glide.d_2.W(
                    R.string.v2_rewards_transfer_available,
                    arrayOf<Any>(
                        com.bumptech.glide.d_2.W(R.string.v2_rewards_currency_amount, arrayOf<Any>(rawAmount), composer)
                    ),
                    composer
                )
                val typographyLocal = p8_2.a
                val themeComposer = composer as androidx.compose.runtime.o_2
                val titleStyle = (themeComposer.k(typographyLocal) as n8_2).k
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                r7_2.b(
                    title, null, (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530
                )

                // The cast expects the state holder to carry a String; any other type throws
                // ClassCastException here.
                val amount = value.value as String
                val fieldEnabled = !canTransfer
                val keyboardOptions = androidx.compose.foundation.text.x_2(9, 0, 123)
                val fillModifier = androidx.compose.foundation.layout.z1_2.a as FillElement
                // The setter is rebuilt and stored with b0 only when f reports a change in value
                // or the slot still holds the empty marker; otherwise the stored instance is
                // reused.
                val stateChanged = composerImpl.f(value)
                var onValueChange = composerImpl.I()
                if (stateChanged || onValueChange === emptyMarker) {
                    onValueChange = StateSetter(value, 21)
                    composerImpl.b0(onValueChange)
                }
                // The trailing slot wraps a fresh RewardsTransferContent under a fixed key, giving
                // the button the same three captured fields as this column.
                androidx.compose.material3.z4_2.b(
                    amount, onValueChange as OneArgAction, fillModifier, fieldEnabled, false, null,
                    ScreenComposables.LambdaSecondaryText, ScreenComposables.HostSlot, null,
                    androidx.compose.runtime.internal.g_2.b(
                        814489954,
                        RewardsTransferContent(value, rawAmount, canTransfer),
                        composer
                    ),
                    ScreenComposables.transferAmountPrefix, null, ScreenComposables.transferAmountSupportingText,
                    false, null, keyboardOptions, null, true, 0, 0, null, null, null, composer,
                    819462528, 12779910, 0, 8218928
                )

                val description = com.bumptech.glide.d_2.X(composer, R.string.v2_rewards_transfer_desc)
                val descriptionStyle = (themeComposer.k(typographyLocal) as n8_2).l
                r7_2.b(
                    description, null, (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0,
                    65530
                )
                // Closes the column group opened by W(); without it, whatever the caller emits
                // next would nest inside this column.
                composerImpl.q(true)
                return Unit
            }

            else -> {
                val composer = composerArg as androidx.compose.runtime.k_2
                if (((changed as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val composerImpl = composer as androidx.compose.runtime.o_2
                // The non-short-circuit or runs f on both value and rawAmount every time, so both
                // are recorded as keys even when the first has already changed.
                val inputsChanged = composerImpl.f(value) or composerImpl.f(rawAmount)
                var onClick = composerImpl.I()
                if (inputsChanged || onClick === emptyMarker) {
                    // The click action carries code 9 along with rawAmount and the state holder;
                    // the enabled argument is !canTransfer.
                    onClick = ScreenAction(rawAmount, 9, value)
                    composerImpl.b0(onClick)
                }
                androidx.compose.material3.e_2.n(
                    onClick as NoArgAction, null, !canTransfer, null, null, null, null, null, null,
                    ScreenComposables.transferButtonContent, composerImpl, 805306368, 506
                )
                return Unit
            }
        }
    }
}
