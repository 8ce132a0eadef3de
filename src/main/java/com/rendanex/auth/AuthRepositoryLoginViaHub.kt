/*
 * Signs a user in with email and password through the hub's encrypted /auth/login endpoint,
 * running the whole exchange on the IO dispatcher. Each entry of the reply's "matched" array
 * becomes an AccountInfo with a parsed profile. A single match is turned into a session, written
 * to tokenStore and returned as LoginSuccess. Several matches come back as MultiMatch and nothing
 * is stored. Hub failures are translated through the repository's error mappers into AuthFailure
 * or NetworkFailure.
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

internal suspend fun AuthRepository.loginViaHubBody(
    apiHubClient: ApiHubClient,
    apiHubBase: String,
    email: String,
    password: String,
): AuthOutcome = withContext(Dispatchers.IO) {
    // The email is trimmed but the password is sent exactly as typed, and the device id from
    // deviceStore goes with every login attempt.
    val payload = JsonObject().apply {
        addProperty("login_mode", "password")
        addProperty("email", email.trim())
        addProperty("password", password)
        addProperty("device_id", deviceStore.getDeviceId())
    }
    // The accepted business error codes are the repository's known codes plus not_registered,
    // which is also the code this function returns itself when no account matches.
    when (
        val result = apiHubClient.encryptedPost(
            apiBase = apiHubBase,
            path = "/auth/login",
            bodyJson = payload.toString(),
            allowedBusinessErrors = AuthRepository.knownErrorCodes + listOf("not_registered"),
        )
    ) {
        is HubSuccess -> {
            val matched = result.payload.data.getAsJsonArray("matched")
            // A missing "matched" key and an empty array are both reported as not_registered.
            if (matched == null || matched.size() == 0) {
                return@withContext AuthFailure("not_registered")
            }
            // Optional text fields treat an explicit JSON null as absent, while merchant and token
            // fields fall back to an empty string. A missing ninja_v2 means false, and a missing
            // expires_in means 3600 seconds.
            val accounts = matched.map { m ->
                val mo = m.asJsonObject
                val meNode = mo.get("me")?.takeUnless { it.isJsonNull }?.asJsonObject
                val parsedMe = AuthRepository.parseUserProfile(meNode)
                AccountInfo(
                    merchantId = mo.get("merchant_id")?.asString.orEmpty(),
                    merchantName = mo.get("merchant_name")?.asString.orEmpty(),
                    merchantIcon = mo.get("merchant_icon")?.takeUnless { it.isJsonNull }?.asString,
                    website = mo.get("website")?.takeUnless { it.isJsonNull }?.asString,
                    crisp = mo.get("crisp")?.takeUnless { it.isJsonNull }?.asString,
                    inbox = mo.get("inbox")?.takeUnless { it.isJsonNull }?.asString,
                    ninjaV2 = mo.get("ninja_v2")?.takeIf { !it.isJsonNull }?.asBoolean ?: false,
                    accessToken = mo.get("access_token")?.asString.orEmpty(),
                    refreshToken = mo.get("refresh_token")?.asString.orEmpty(),
                    expiresIn = mo.get("expires_in")?.asLong ?: 3600L,
                    me = parsedMe,
                )
            }

            if (accounts.isEmpty()) return@withContext AuthFailure("not_registered")

            // A single matched account is signed in directly; several are handed back for selection.
            if (accounts.size == 1) {
                val chosen = accounts.single()
                val session = toAuthSession(chosen)
                // The session is persisted before returning, so only the single-match path leaves
                // a stored login behind.
                tokenStore.saveAuthState(StoredAuthState(session, chosen.me))
                return@withContext LoginSuccess(session, chosen.me, apiHubBase)
            }

            // The hub base travels with the accounts, so the caller knows which hub produced this
            // list.
            return@withContext MultiMatch(apiBase = apiHubBase, matches = ArrayList(accounts))
        }
        is HubAuthFailure -> {
            // Hub auth rejections and business errors share mapLoginError, so both reach the
            // caller as the same AuthFailure shape.
            return@withContext AuthFailure(mapLoginError(result.message))
        }
        is HubBusinessFailure -> {
            return@withContext AuthFailure(mapLoginError(result.message))
        }
        is HubNetworkFailure -> {
            return@withContext NetworkFailure(mapNetworkError(result.message))
        }
    }
}
