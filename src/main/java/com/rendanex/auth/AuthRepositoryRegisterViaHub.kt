/*
 * Submits a registration for one merchant to the hub's encrypted /auth/register endpoint on the IO
 * dispatcher. It returns a plain Success or Failure message rather than a session, and nothing is
 * saved locally.
 */
package com.rendanex.auth

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.HubAuthFailure
import com.rendanex.bootstrap.HubBusinessFailure
import com.rendanex.bootstrap.HubSuccess
import com.rendanex.bootstrap.NetworkFailure as HubNetworkFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AuthRepository.registerViaHubBody(
    apiHubClient: ApiHubClient,
    apiHubBase: String,
    merchantId: String,
    email: String,
    password: String,
    name: String,
    inviteCode: String,
): AuthActionResult = withContext(Dispatchers.IO) {
    // Name and invite code are left out of the payload entirely when blank, and trimmed when
    // present. The password, unlike the email, is not trimmed.
    val payload = JsonObject().apply {
        addProperty("merchant_id", merchantId)
        addProperty("email", email.trim())
        addProperty("password", password)
        if (name.isNotBlank()) addProperty("name", name.trim())
        if (inviteCode.isNotBlank()) addProperty("invite_code", inviteCode.trim())
        addProperty("device_id", deviceStore.getDeviceId())
    }
    // Uses ApiHubClient.authErrorCodes as the accepted business errors, not the repository's own
    // list that login and refresh use.
    when (
        val result = apiHubClient.encryptedPost(
            apiBase = apiHubBase,
            path = "/auth/register",
            bodyJson = payload.toString(),
            allowedBusinessErrors = ApiHubClient.authErrorCodes,
        )
    ) {
        is HubSuccess -> Success("Registration request completed.")
        is HubAuthFailure, is HubBusinessFailure -> {
            // Auth rejections and business errors share one message path, so both become a Failure
            // worded by describeError.
            val message = when (result) {
                is HubAuthFailure -> result.message
                is HubBusinessFailure -> result.message
                else -> "unknown"
            }
            Failure(describeError(message))
        }
        is HubNetworkFailure -> {
            // Network problems are worded separately by mapNetworkError, but they still reach the
            // caller as the same Failure type.
            Failure(mapNetworkError(result.message))
        }
    }
}
