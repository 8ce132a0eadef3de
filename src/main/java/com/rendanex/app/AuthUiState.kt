/*
 * Immutable snapshot of the sign-in screens: the active mode, the typed login, registration and
 * reset fields, busy and error flags, and the session and profile once signed in.
 */
package com.rendanex.app

import com.rendanex.auth.AuthMode
import com.rendanex.auth.AuthSession
import com.rendanex.auth.LoginCredentialMode
import com.rendanex.auth.UserProfile

data class AuthUiState(
    val mode: AuthMode,
    val loginCredentialMode: LoginCredentialMode,
    val isBusy: Boolean,
    val statusLine: String,
    val session: AuthSession?,
    val profile: UserProfile?,
    val activeApiBase: String?,
    val loginEmail: String,
    val loginPassword: String,
    val loginToken: String,
    val registerEmail: String,
    val registerEmailConfirm: String,
    val registerPassword: String,
    val registerPasswordConfirm: String,
    val registerName: String,
    val registerInviteCode: String,
    val registerMerchant: String,
    val resetEmail: String,
    val errorMessage: String?,
    val loginErrorDialog: LoginErrorDialog?,
    val sessionExpired: Boolean,
) {
    /**
     * True whenever session is non-null, even while sessionExpired is set, so expiry alone does
     * not make this false.
     */
    val hasSession: Boolean get() = session != null
}
