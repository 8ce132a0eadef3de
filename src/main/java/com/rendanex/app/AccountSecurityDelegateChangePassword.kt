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
internal suspend fun AccountSecurityDelegate.changePassword(
    apiHubBase: String,
    oldPassword: String,
    newPassword: String,
) {
    val session = viewModel.currentState().authState.session
    if (session == null) {
        viewModel.uiState.value = viewModel.currentState().copy(
            accountSecurityState = viewModel.currentState().accountSecurityState.copy(
                isChangingPassword = false,
            ),
        )
        viewModel.showToast(viewModel.string(R.string.v2_account_security_session_expired))
        return
    }
    val result = viewModel.accountClient.changePassword(
        api = viewModel.bootstrapDelegate.hubClient,
        apiHubBase = apiHubBase,
        session = session,
        oldPassword = oldPassword,
        newPassword = newPassword,
    )
    // changingPassword is cleared on every result, and passwordChanged is true only for
    // PasswordChanged.
    viewModel.uiState.value = viewModel.currentState().copy(
        accountSecurityState = viewModel.currentState().accountSecurityState.copy(
            isChangingPassword = false,
            passwordChangeSucceeded = result is PasswordChanged,
        ),
    )
    when (result) {
        is PasswordChanged -> {
            viewModel.showToast(viewModel.string(R.string.v2_account_security_change_success))
        }
        is Failure -> {
            // A blank server message falls back to the generic change-failed string.
            viewModel.showToast(result.message.ifBlank { viewModel.string(R.string.v2_account_security_change_failed) })
        }
        is AuthRequired -> viewModel.overviewDelegate.setAuthError(result.message, false)
    }
}
