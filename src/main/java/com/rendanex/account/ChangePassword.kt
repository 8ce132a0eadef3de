/*
 * Posts an authenticated password change for the session's merchant and maps the hub outcome onto
 * a ChangePasswordResult. An auth failure becomes AuthFailure. Business and network failures both
 * become Failure with the hub's message, so callers can only tell them apart by that text.
 */
package com.rendanex.account

import com.google.gson.JsonObject
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.HubAuthFailure
import com.rendanex.bootstrap.HubBusinessFailure
import com.rendanex.bootstrap.HubNetworkFailure
import com.rendanex.bootstrap.HubSuccess

/**
 * Sends /user/password/change with body {"old_password": str, "new_password": str}.
 */
internal suspend fun changePassword(
    apiHubClient: ApiHubClient,
    apiBase: String,
    session: AuthSession,
    oldPassword: String,
    newPassword: String,
): ChangePasswordResult {
    val body = JsonObject().apply {
        addProperty("old_password", oldPassword)
        addProperty("new_password", newPassword)
    }
    // The session's merchant id and access token authenticate the call, and a successful payload
    // is ignored.
    return when (val result = apiHubClient.postWithAuth(apiBase, "/user/password/change", session.merchantId, session.accessToken, body)) {
        is HubSuccess -> ChangePasswordSuccess
        is HubAuthFailure -> AuthFailure(result.message)
        is HubBusinessFailure -> Failure(result.message)
        is HubNetworkFailure -> Failure(result.message)
    }
}
