/*
 * Changes the signed-in user's password through accountService and reflects the outcome in
 * accountSecurityState and posted messages. A missing session ends the attempt before any request,
 * clearing changingPassword and posting the session-expired string. Otherwise the result type
 * picks the reaction: PasswordChanged posts success, Failure posts its message, and AuthRequired
 * hands its message to authRepository.setAuthError.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.account.AuthRequired
import com.rendanex.account.Failure
import com.rendanex.account.PasswordChanged

/** 登录态下修改密码。 */
private suspend fun AccountSecurityDelegate.changePassword(
    apiHubBase: String,
    oldPassword: String,
    newPassword: String,
) {
    val session = viewModel.authRepository.currentSession()
    if (session == null) {
        viewModel.uiState.value = viewModel.currentState().copy(
            accountSecurityState = viewModel.currentState().accountSecurityState.copy(
                changingPassword = false,
            ),
        )
        viewModel.postMessage(viewModel.string(R.string.v2_account_security_session_expired))
        return
    }
    val result = viewModel.accountService.changePassword(
        api = viewModel.services.apiHubClient,
        apiHubBase = apiHubBase,
        session = session,
        oldPassword = oldPassword,
        newPassword = newPassword,
    )
    // changingPassword is cleared on every result, and passwordChanged is true only for
    // PasswordChanged.
    viewModel.uiState.value = viewModel.currentState().copy(
        accountSecurityState = viewModel.currentState().accountSecurityState.copy(
            changingPassword = false,
            passwordChanged = result is PasswordChanged,
        ),
    )
    when (result) {
        is PasswordChanged -> {
            viewModel.postMessage(viewModel.string(R.string.v2_account_security_change_success))
        }
        is Failure -> {
            // A blank server message falls back to the generic change-failed string.
            viewModel.postMessage(result.message.ifBlank { viewModel.string(R.string.v2_account_security_change_failed) })
        }
        is AuthRequired -> viewModel.authRepository.setAuthError(result.message, false)
    }
}
