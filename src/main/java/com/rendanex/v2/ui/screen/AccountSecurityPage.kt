/*
 * The account security overlay's body: it asks for the signed-in devices when it shows and draws
 * them with the first commit's devices section, then the password change card (CardTextLambda's
 * row), whose dialog (PasswordFieldsLambda mode 1) hands the old and the new password to the view
 * model as SubmitChangePassword (ComposeSwitchLambda 3). The dialog closes once the change has
 * succeeded (handleChangePasswordResult); a refused change leaves it open with what was typed.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.LoadDevices
import functions.NoArgAction
import functions.TwoArgAction

internal fun AccountSecurityPage(state: MainUiState, padding: Any?, onEvent: Any?) {
    val security = state.accountSecurityState
    val showDialog = remember { mutableStateOf(false) }
    // Set when the dialog sends a change, so that only the answer to it can close the dialog.
    val submitted = remember { mutableStateOf(false) }
    // Nothing else asks for the devices, so the page does when it shows.
    LaunchedEffect(Unit) { Handlers.call(onEvent, LoadDevices) }
    LaunchedEffect(security.isChangingPassword, security.passwordChangeSucceeded) {
        if (submitted.value && !security.isChangingPassword) {
            handleChangePasswordResult(security.passwordChangeSucceeded, { submitted.value = false }, { showDialog.value = false })
        }
    }
    val p = padding as? PaddingValues
    Column(
        (if (p != null) Modifier.padding(p) else Modifier).fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The devices section is the first commit's (ComposeSwitchLambda branch 2): loading, the
        // load error, or the count, the list and the limit policy.
        invokeComposable(ComposeSwitchLambda(security, 2), Composers.current, 0)
        val open = object : NoArgAction {
            override fun invoke(): Any? { showDialog.value = true; return Unit }
        }
        CardTextLambda(open, stringResource(R.string.v2_account_security_change_password), state.authState.profile?.email.orEmpty())
            .invoke(Composers.current, 0)
    }
    if (showDialog.value) {
        val change = ComposeSwitchLambda({ action: Any? -> Handlers.call(onEvent, action) }, 3)
        val submit = object : TwoArgAction {
            override fun invoke(p1: Any?, p2: Any?): Any? { submitted.value = true; return change(p1, p2) }
        }
        val close = object : NoArgAction {
            override fun invoke(): Any? { showDialog.value = false; return Unit }
        }
        PasswordFieldsLambda(security.isChangingPassword, false, submit, close, close, 0).invoke(Composers.current, 0)
    }
}
