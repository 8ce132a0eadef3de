/*
 * Asks the hub, through its encrypted /auth/password/reset/request endpoint, to send a password
 * reset email. Only the trimmed email is posted. It returns a Success with a fixed message or a
 * Failure with a readable error, and touches no stored state.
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

internal suspend fun AuthRepository.requestPasswordResetViaHubBody(
    apiHubClient: ApiHubClient,
    apiHubBase: String,
    email: String,
): AuthActionResult = withContext(Dispatchers.IO) {
    val payload = JsonObject().apply {
        addProperty("email", email.trim())
    }
    when (
        val result = apiHubClient.encryptedPost(
            apiBase = apiHubBase,
            path = "/auth/password/reset/request",
            bodyJson = payload.toString(),
            allowedBusinessErrors = ApiHubClient.authErrorCodes,
        )
    ) {
        is HubSuccess -> Success("Password reset email requested.")
        is HubAuthFailure, is HubBusinessFailure -> {
            // Auth rejections and business errors are folded into one message and worded by
            // describeError.
            val message = when (result) {
                is HubAuthFailure -> result.message
                is HubBusinessFailure -> result.message
                else -> "unknown"
            }
            Failure(describeError(message))
        }
        is HubNetworkFailure -> {
            // Network failures use mapNetworkError, so the caller sees transport problems
            // described differently from hub refusals.
            Failure(mapNetworkError(result.message))
        }
    }
}
