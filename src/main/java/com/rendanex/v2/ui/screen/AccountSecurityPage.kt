/*
 * The account security overlay's body: it asks for the signed-in devices when it shows and draws
 * them with the first commit's devices section, then the password change, whose dialog hands the old
 * and the new password to the view model as SubmitChangePassword.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.LoadDevices
import com.rendanex.v2.ui.vm.SubmitChangePassword

internal fun AccountSecurityPage(state: MainUiState, padding: Any?, onEvent: Any?) {
    val security = state.accountSecurityState
    val showDialog = remember { mutableStateOf(false) }
    // Nothing else asks for the devices, so the page does when it shows.
    LaunchedEffect(Unit) { Handlers.call(onEvent, LoadDevices) }
    val p = padding as? PaddingValues
    Column(
        (if (p != null) Modifier.padding(p) else Modifier).fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The devices section is the first commit's (ComposeSwitchLambda branch 2): loading, the
        // load error, or the count, the list and the limit policy.
        invokeComposable(ComposeSwitchLambda(security, 2), Composers.current, 0)
        Button(onClick = { showDialog.value = true }, enabled = !security.isChangingPassword) {
            Text(stringResource(R.string.v2_account_security_change_password))
        }
        if (security.passwordChangeSucceeded) Text(stringResource(R.string.v2_account_security_change_success), color = MaterialTheme.colorScheme.primary)
    }
    if (showDialog.value) {
        // The same three fields and update button as SecurityScreen.ChangePasswordDialog, drawn
        // here with the real-API fields so that this page does not wait on its form's helpers.
        val current = remember { mutableStateOf("") }
        val new = remember { mutableStateOf("") }
        val confirm = remember { mutableStateOf("") }
        val differs = confirm.value.isNotEmpty() && confirm.value != new.value
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            title = { Text(stringResource(R.string.v2_account_security_change_password)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(current.value, { current.value = it }, label = { Text(stringResource(R.string.v2_account_security_current_password)) }, visualTransformation = PasswordVisualTransformation())
                    OutlinedTextField(new.value, { new.value = it }, label = { Text(stringResource(R.string.v2_account_security_new_password)) }, visualTransformation = PasswordVisualTransformation())
                    OutlinedTextField(confirm.value, { confirm.value = it }, label = { Text(stringResource(R.string.v2_account_security_confirm_password)) }, visualTransformation = PasswordVisualTransformation(), isError = differs)
                    if (differs) Text(stringResource(R.string.v2_account_security_password_mismatch), color = MaterialTheme.colorScheme.error)
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    Handlers.call(onEvent, SubmitChangePassword(current.value, new.value))
                }, enabled = !differs && !security.isChangingPassword) { Text(stringResource(R.string.v2_account_security_update)) }
            },
            dismissButton = { TextButton(onClick = { showDialog.value = false }) { Text(stringResource(R.string.v2_common_cancel)) } },
        )
    }
}
