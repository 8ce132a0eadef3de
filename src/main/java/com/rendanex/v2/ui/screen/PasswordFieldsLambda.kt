/*
 * Builds pieces of a change-password flow, chosen by mode. Mode 0 lays out a column with three
 * masked text fields, each bound to its own state holder, and a hint text whose message and color
 * depend on mismatch. Mode 1 forwards its fields to SecurityScreen.ChangePasswordDialog. Any other
 * mode (the first constructor sets 2) emits a button whose action is a BlockAction built from the
 * callback and the two states. Each constructor puts its arguments into the same five generic
 * fields under different roles, so invoke casts them back according to mode. The field names fit
 * only mode 2's use.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.r7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.rendanex.R
import com.rendanex.core.BlockAction
import com.rendanex.v2.ui.screen.TextStateSetter
import functions.NoArgAction
import functions.OneArgAction
import functions.TwoArgAction

class PasswordFieldsLambda : TwoArgAction {
    @JvmField
    val mode: Int

    /**
     * Holds the change callback in mode 2, the third state holder (the confirmation field) in mode
     * 0, and the second no-argument action in mode 1.
     */
    @JvmField
    val onPasswordChange: Any?

    @JvmField
    val enabled: Boolean

    /**
     * In mode 0 it goes to the confirmation field where the other two fields pass false, and it
     * picks the hint message and color. In mode 2 a true value makes the button's enabled argument
     * false.
     */
    @JvmField
    val mismatch: Boolean

    /**
     * passwordState holds the current-password state in mode 0, the dialog callback in mode 1 and
     * the password state in mode 2. confirmState holds the new-password state, the first action
     * and the confirmation state in the same modes.
     */
    @JvmField
    val passwordState: Any?

    @JvmField
    val confirmState: Any?

    constructor(
        onPasswordChange: TwoArgAction,
        enabled: Boolean,
        mismatch: Boolean,
        passwordState: androidx.compose.runtime.c1_2<*>,
        confirmState: androidx.compose.runtime.c1_2<*>,
    ) {
        // This constructor always gives mode 2, the button branch.
        mode = 2
        this.onPasswordChange = onPasswordChange
        this.enabled = enabled
        this.mismatch = mismatch
        this.passwordState = passwordState
        this.confirmState = confirmState
    }

    constructor(
        enabled: Boolean,
        mismatch: Boolean,
        passwordState: androidx.compose.runtime.c1_2<*>,
        confirmState: androidx.compose.runtime.c1_2<*>,
        onPasswordChange: androidx.compose.runtime.c1_2<*>,
    ) {
        // Mode 0 stores its three states in order, so the confirmation state lands in the field
        // named onPasswordChange.
        mode = 0
        this.enabled = enabled
        this.mismatch = mismatch
        this.passwordState = passwordState
        this.confirmState = confirmState
        this.onPasswordChange = onPasswordChange
    }

    constructor(
        enabled: Boolean,
        mismatch: Boolean,
        passwordState: TwoArgAction,
        confirmState: NoArgAction,
        onPasswordChange: NoArgAction,
        changed: Int,
    ) {
        // The changed argument is not stored; mode 1 passes its own constant to the dialog
        // instead.
        mode = 1
        this.enabled = enabled
        this.mismatch = mismatch
        this.passwordState = passwordState
        this.confirmState = confirmState
        this.onPasswordChange = onPasswordChange
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Each cached lambda below is created only when node.I() returns this value, and the
        // returned object is reused otherwise.
        val empty = androidx.compose.runtime.j_2.a
        when (mode) {
            0 -> {
                val password = passwordState as androidx.compose.runtime.c1_2<*>
                val newPassword = confirmState as androidx.compose.runtime.c1_2<*>
                val confirm = onPasswordChange as androidx.compose.runtime.c1_2<*>
                val composer = o as Composer
                // The early return happens only for o1 whose low two bits are 2, such as 2 or 6,
                // and only when z() is true; otherwise the column is built.
                if (((o1 as Int) and 3) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.z()) {
                        skipping.M()
                        return Unit
                    }
                }
                // Column holding the three password fields and the hint text.
                val columnPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.g(12f),
                    androidx.compose.ui.b_2.m, composer, 6
                )
                val node = composer as ComposerImpl
                val keyHash = node.P
                val locals = node.m()
                // The column uses plain Modifier, so only the fields get the fillWidth modifier.
                val materialized = androidx.compose.ui.a_2.c(composer, Modifier)
                val constructor = androidx.compose.ui.node.g_2.b
                node.W()
                if (node.O) {
                    node.l(constructor)
                } else {
                    node.e0()
                }
                androidx.compose.runtime.d_2.U(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, locals, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (node.O || node.I() != keyHash) {
                    androidx.activity.b_2.y(keyHash, node, keyHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, materialized, androidx.compose.ui.node.g_2.d)
                val value = password.value as String
                val passwordMask = androidx.compose.ui.text.input.x_2()
                // The three fields receive the negation of enabled, so enabled = true passes false
                // to each field.
                val fieldsEnabled = !enabled
                val fillWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
                // Reads and stores run in field order, and each TextStateSetter gets its own state
                // and a distinct tag: 1, 2 or 3.
                var changeLambda = node.I()
                if (changeLambda == empty) {
                    // The setter captures the state holder itself, not its current text, so a
                    // reused setter still writes to the same holder.
                    changeLambda = TextStateSetter(password, 1)
                    node.b0(changeLambda)
                }
                androidx.compose.material3.z4_2.b(
                    value, changeLambda as OneArgAction, fillWidth, fieldsEnabled, false, null,
                    SecurityScreen.currentPasswordLabel, null, null, null, null, null, null, false, passwordMask, null,
                    null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8241072
                )
                val newValue = newPassword.value as String
                val newMask = androidx.compose.ui.text.input.x_2()
                var newChangeLambda = node.I()
                if (newChangeLambda == empty) {
                    newChangeLambda = TextStateSetter(newPassword, 2)
                    node.b0(newChangeLambda)
                }
                androidx.compose.material3.z4_2.b(
                    newValue, newChangeLambda as OneArgAction, fillWidth, fieldsEnabled, false, null,
                    SecurityScreen.newPasswordLabel, null, null, null, null, null, null, false, newMask, null, null,
                    true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8241072
                )
                val confirmValue = confirm.value as String
                val confirmMask = androidx.compose.ui.text.input.x_2()
                var confirmChangeLambda = node.I()
                if (confirmChangeLambda == empty) {
                    confirmChangeLambda = TextStateSetter(confirm, 3)
                    node.b0(confirmChangeLambda)
                }
                // Only this field passes mismatch in the slot where the other two pass false, and
                // its last argument differs from theirs.
                androidx.compose.material3.z4_2.b(
                    confirmValue, confirmChangeLambda as OneArgAction, fillWidth, fieldsEnabled, false, null,
                    SecurityScreen.confirmPasswordLabel, null, null, null, null, null, null, mismatch, confirmMask,
                    null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8232880
                )
                val groupKey: Int
                val msgResId: Int
                // When mismatch is true the message is the password_mismatch string under group
                // key 779443380; when it is false it is the password_min string under 779558297.
                if (mismatch) {
                    groupKey = 779443380
                    msgResId = R.string.v2_account_security_password_mismatch
                } else {
                    groupKey = 779558297
                    msgResId = R.string.v2_account_security_password_min
                }
                val msg = androidx.compose.runtime.b_2.f(node, groupKey, msgResId, composer, false)
                val fontSize = com.google.firebase.b_2.y(12)
                val color: Long
                // The color comes from field w when there is a mismatch and field s otherwise,
                // each under its own node.S key. The single node.q(false) after the if follows
                // either branch.
                if (mismatch) {
                    node.S(-806130235)
                    val localColors = androidx.compose.material3.r0_2.a
                    color = ((composer as ComposerImpl).k(localColors) as androidx.compose.material3.p0_2).w
                } else {
                    node.S(-806129040)
                    val localColors = androidx.compose.material3.r0_2.a
                    color = ((composer as ComposerImpl).k(localColors) as androidx.compose.material3.p0_2).s
                }
                node.q(false)
                r7_2.b(
                    msg, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131058
                )
                // This node.q(true) matches the single node.W() of this column.
                node.q(true)
            }
            1 -> {
                val callback = passwordState as TwoArgAction
                val firstAction = confirmState as NoArgAction
                val secondAction = onPasswordChange as NoArgAction
                val composer = o as Composer
                // The dialog always gets d_2.Z(24577), whatever o1 is.
                val changed = androidx.compose.runtime.d_2.Z(24577)
                SecurityScreen.ChangePasswordDialog(enabled, mismatch, callback, firstAction, secondAction, composer, changed)
            }
            else -> {
                val callback = onPasswordChange as TwoArgAction
                val password = passwordState as androidx.compose.runtime.c1_2<*>
                val confirm = confirmState as androidx.compose.runtime.c1_2<*>
                val composer = o as Composer
                if (((o1 as Int) and 3) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.z()) {
                        skipping.M()
                        return Unit
                    }
                }
                val node = composer as ComposerImpl
                // A new BlockAction is built when node.f(callback) returns true or nothing is
                // stored yet. A different callback instance therefore produces a new action, but
                // new text in the states does not.
                val callbackChanged = node.f(callback)
                var clickAction = node.I()
                if (callbackChanged || clickAction == empty) {
                    clickAction = BlockAction(callback, 3, password, confirm)
                    node.b0(clickAction)
                }
                // The button's enabled argument is enabled && !mismatch: enabled true with
                // mismatch true gives false. The label is ConfirmBodyContent(mismatch, 0) wrapped
                // under key 989448309.
                androidx.compose.material3.e_2.c(
                    clickAction as NoArgAction, null, enabled && !mismatch, null, null, null, null, null, null,
                    androidx.compose.runtime.internal.g_2.b(989448309, ConfirmBodyContent(mismatch, 0), node), node,
                    805306368, 506
                )
            }
        }
        // All modes end here with Unit, the early-skip paths included.
        return Unit
    }
}
