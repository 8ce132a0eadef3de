/*
 * Fetches the account's device list using the current session and writes the outcome into
 * accountSecurityState. Every path clears loadingDevices. Success stores the devices and marks the
 * session's own deviceId as current. A network failure stores only a message. An auth failure
 * leaves the state otherwise unchanged and reports to authRepository. Each update copies
 * currentState(), so other UI fields are kept.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.account.DeviceAuthRequired
import com.rendanex.account.DevicesLoaded
import com.rendanex.account.NetworkFailure

/** 加载设备列表。 */
internal suspend fun AccountSecurityDelegate.loadDevices(apiHubBase: String) {
    val session = viewModel.currentState().authState.session
    // Without a session no request is made, and the expired text goes into deviceMessage instead
    // of being posted as a message.
    if (session == null) {
        viewModel.uiState.value = viewModel.currentState().copy(
            accountSecurityState = viewModel.currentState().accountSecurityState.copy(
                isLoadingDevices = false,
                devicesError = viewModel.string(R.string.v2_account_security_session_expired),
            ),
        )
        return
    }
    when (val result = viewModel.accountClient.loadDevices(viewModel.bootstrapDelegate.hubClient, apiHubBase, session)) {
        is DevicesLoaded -> {
            // Resets deviceMessage so an earlier error does not remain beside the new list.
            viewModel.uiState.value = viewModel.currentState().copy(
                accountSecurityState = viewModel.currentState().accountSecurityState.copy(
                    isLoadingDevices = false,
                    devicesError = null,
                    info = result.info,
                    currentDeviceId = session.deviceId,
                ),
            )
        }
        is NetworkFailure -> {
            // The device list from an earlier load is kept. The message falls back to the
            // load-failed string when the server text is blank.
            viewModel.uiState.value = viewModel.currentState().copy(
                accountSecurityState = viewModel.currentState().accountSecurityState.copy(
                    isLoadingDevices = false,
                    devicesError = result.message.ifBlank { viewModel.string(R.string.v2_account_security_load_failed) },
                ),
            )
        }
        is DeviceAuthRequired -> {
            viewModel.uiState.value = viewModel.currentState().copy(
                accountSecurityState = viewModel.currentState().accountSecurityState.copy(
                    isLoadingDevices = false,
                ),
            )
            // Passes false here, as changePassword does for AuthRequired.
            viewModel.overviewDelegate.setAuthError(result.message, false)
        }
    }
}
