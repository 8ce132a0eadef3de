/*
 * Renews an existing session by posting its merchant id and refresh token to the hub's encrypted
 * /auth/refresh endpoint on the IO dispatcher. On success it copies the session with fresh tokens
 * and expiry timestamps, saves it together with the caller's profile, and returns LoginSuccess. An
 * auth rejection becomes AuthFailure. Business and network failures are both reported as
 * NetworkFailure.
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

internal suspend fun AuthRepository.refreshViaHubBody(
    apiHubClient: ApiHubClient,
    apiHubBase: String,
    session: AuthSession,
    profile: UserProfile?,
): AuthOutcome = withContext(Dispatchers.IO) {
    val payload = JsonObject().apply {
        addProperty("merchant_id", session.merchantId)
        addProperty("refresh_token", session.refreshToken)
    }
    when (
        val result = apiHubClient.encryptedPost(
            apiBase = apiHubBase,
            path = "/auth/refresh",
            bodyJson = payload.toString(),
            allowedBusinessErrors = AuthRepository.knownErrorCodes,
        )
    ) {
        is HubSuccess -> {
            // The clock is read once, so the access and refresh expiries share the same base time.
            val now = System.currentTimeMillis()
            val body = result.payload.data
            // If the reply omits expires_in, 3600 seconds is assumed. For example, expires_in 900
            // read at now = 1_000_000 gives accessTokenExpiresAtMs 1_900_000.
            val expiresIn = body.get("expires_in")?.asLong ?: 3600L
            // A missing refresh_expires_in becomes 0. Since only a positive value sets a new
            // deadline, 0 keeps the session's previous refreshExpireAtMs.
            val refreshExpiresIn = body.get("refresh_expires_in")?.asLong ?: 0L
            // Tokens missing from the reply keep their current values.
            val updated = session.copy(
                accessToken = body.get("access_token")?.asString ?: session.accessToken,
                refreshToken = body.get("refresh_token")?.asString ?: session.refreshToken,
                accessExpiresInSeconds = expiresIn,
                refreshExpiresInSeconds = refreshExpiresIn,
                accessExpireAtMs = now + expiresIn * 1_000,
                refreshExpireAtMs =
                    if (refreshExpiresIn > 0) now + refreshExpiresIn * 1_000
                    else session.refreshExpireAtMs,
            )
            // The stored and returned profile is the one passed in; the refresh reply is never
            // read for profile data.
            tokenStore.saveAuthState(StoredAuthState(updated, profile))
            return@withContext LoginSuccess(updated, profile, apiHubBase)
        }
        is HubAuthFailure -> {
            // Only an auth rejection goes through describeError; every other failure below goes
            // through mapNetworkError.
            return@withContext AuthFailure(describeError(result.message))
        }
        is HubBusinessFailure -> {
            return@withContext NetworkFailure(mapNetworkError(result.message))
        }
        is HubNetworkFailure -> {
            return@withContext NetworkFailure(mapNetworkError(result.message))
        }
    }
}
