/*
 * The account security overlay's body: the signed-in devices (loading, the load error, or the
 * list with its count and the limit policy) and the password change, whose dialog hands the old
 * and the new password to the view model as SubmitChangePassword.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.SubmitChangePassword
import functions.NoArgAction
import functions.TwoArgAction

internal fun AccountSecurityPage(state: MainUiState, padding: Any?, onEvent: Any?) {
    val security = state.accountSecurityState
    val showDialog = remember { mutableStateOf(false) }
    val p = padding as? PaddingValues
    Column(
        (if (p != null) Modifier.padding(p) else Modifier).fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val info = security.info
        when {
            security.isLoadingDevices -> CircularProgressIndicator()
            info == null -> Text(security.devicesError ?: stringResource(R.string.v2_account_security_load_failed), color = MaterialTheme.colorScheme.onSurfaceVariant)
            else -> {
                Text(stringResource(R.string.v2_account_security_device_limit), fontWeight = FontWeight.SemiBold)
                Text(
                    if (info.deviceLimit > 0) "${info.items.size} / ${info.deviceLimit}"
                    else stringResource(R.string.v2_account_security_unlimited)
                )
                if (info.deviceLimitPolicy.isNotEmpty()) Text(stringResource(R.string.v2_account_security_policy, info.deviceLimitPolicy))
                if (info.items.isEmpty()) Text(stringResource(R.string.v2_account_security_no_devices))
                for (device in info.items) DeviceListItem(device, device.deviceId == security.currentDeviceId, Composers.current, 0)
            }
        }
        Button(onClick = { showDialog.value = true }, enabled = !security.isChangingPassword) {
            Text(stringResource(R.string.v2_account_security_change_password))
        }
        if (security.passwordChangeSucceeded) Text(stringResource(R.string.v2_account_security_change_success), color = MaterialTheme.colorScheme.primary)
    }
    if (showDialog.value) {
        val close = object : NoArgAction {
            override fun invoke(): Any? {
                showDialog.value = false
                return Unit
            }
        }
        val submit = object : TwoArgAction {
            override fun invoke(old: Any?, new: Any?): Any? {
                showDialog.value = false
                return Handlers.call(onEvent, SubmitChangePassword(old as String, new as String))
            }
        }
        SecurityScreen.ChangePasswordDialog(security.isChangingPassword, false, submit, close, close, Composers.current, 0)
    }
}
