/*
 * The change-password dialog of the account security page: three masked fields (current, new,
 * confirm) held in the dialog's own states, a hint when the new password and its confirmation
 * differ, and an update button that hands the current and the new password to the caller. The
 * fields and the button are PasswordFieldsLambda's modes 0 and 2. Also the two cards that
 * CardTextLambda delegates to: the action card (with an "open" button) and the plain info card.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.k_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R
import functions.NoArgAction
import functions.TwoArgAction

object SecurityScreen {
    @JvmField val currentPasswordLabel: a_2 = slotText(-1501, R.string.v2_account_security_current_password)
    @JvmField val newPasswordLabel: a_2 = slotText(-1502, R.string.v2_account_security_new_password)
    @JvmField val confirmPasswordLabel: a_2 = slotText(-1503, R.string.v2_account_security_confirm_password)

    /** The face of an action card's button (CardTextLambda): an "open" chevron. */
    @JvmField val actionButtonContent: a_2 = slotIcon(-1504, "Rounded.ChevronRight")

    /** A card with a title and a subtitle; a click anywhere on it calls [onClick]. */
    @JvmStatic
    fun ActionCard(title: String?, subtitle: String?, onClick: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth().clickable { Handlers.call(onClick) }.padding(12.dp)) {
            Column(Modifier.weight(1f)) {
                Text(title ?: "", fontWeight = FontWeight.Medium)
                if (!subtitle.isNullOrEmpty()) Text(subtitle)
            }
            invokeComposable(actionButtonContent, Composers.current, 0)
        }
    }

    /**
     * The dialog. While [busy] the fields and the button take no input and the button shows its
     * progress (ConfirmBodyContent); [mismatch] forces the mismatch hint. [onSubmit] gets (current,
     * new); [onCancel] and [onDismiss] close it.
     */
    @JvmStatic
    fun ChangePasswordDialog(busy: Boolean, mismatch: Boolean, onSubmit: TwoArgAction, onCancel: NoArgAction, onDismiss: NoArgAction, composer: k_2?, changed: Int) {
        val current = remember { mutableStateOf("") }
        val new = remember { mutableStateOf("") }
        val confirm = remember { mutableStateOf("") }
        val differs = mismatch || (confirm.value.isNotEmpty() && confirm.value != new.value)
        AlertDialog(
            onDismissRequest = { Handlers.call(onDismiss) },
            title = { Text(stringResource(R.string.v2_account_security_change_password)) },
            text = { PasswordFieldsLambda(busy, differs, current, new, confirm).invoke(Composers.current, 0) },
            confirmButton = { PasswordFieldsLambda(onSubmit, !differs, busy, current, new).invoke(Composers.current, 0) },
            dismissButton = { TextButton(onClick = { Handlers.call(onCancel) }) { Text(stringResource(R.string.v2_common_cancel)) } },
        )
    }
}

object CardItems {
    /** A card of a title over a subtitle; a click anywhere on it calls [onClick]. */
    @JvmStatic
    fun InfoCard(title: String?, subtitle: String?, onClick: Any?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().clickable { Handlers.call(onClick) }.padding(12.dp)) {
            Text(title ?: "", fontWeight = FontWeight.Medium)
            if (!subtitle.isNullOrEmpty()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
