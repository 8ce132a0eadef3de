/*
 * Loads the signed-in user's profile from /user/me on the IO dispatcher and converts the hub
 * response into a panel profile result. On success it builds a UserProfile field by field,
 * preferring vip_* keys and falling back to class_* keys, and reads byte counters through the
 * lenient numeric helper at the bottom of the file. Auth failures keep their own result type,
 * while business and network failures both become the same network-failure result.
 */
package com.rendanex.panel

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.rendanex.auth.AuthRepository
import com.rendanex.auth.AuthSession
import com.rendanex.auth.UserProfile
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.ApiHubNetworkFailure
import com.rendanex.bootstrap.ApiHubSuccess
import com.rendanex.bootstrap.HubAuthFailure
import com.rendanex.bootstrap.HubBusinessFailure
import logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 面板资料仓储：经由 [ApiHubClient] 加载用户资料。
 */
class UserProfileRepository {
    /**
     * Wraps the request in withContext(Dispatchers.IO), so callers on any dispatcher can await it;
     * the session is only read for its ids and token and is never changed.
     */
    suspend fun loadViaHub(
        apiHubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
    ): PanelProfileResult =
        withContext(Dispatchers.IO) {
            AppLog.debug("panel", "loadProfile start userId=${session.userId}")
            when (
                val outcome =
                    apiHubClient.postWithAuth(
                        apiBase,
                        "/user/me",
                        session.merchantId,
                        session.accessToken,
                    )
            ) {
                is ApiHubSuccess -> {
                    // Fallback example: if vip_class is absent or null and class is 2, vipClass
                    // becomes 2; if both are missing it stays null. A missing user_id becomes
                    // unset (0) and a missing email an empty string.
                    val root = outcome.payload.data
                    // user_id 与 email 不过滤 JsonNull；其余字段遇 JsonNull 视为缺失
                    val profile =
                        UserProfile(
                            userId = root.get("user_id")?.asInt ?: unset,
                            email = root.get("email")?.asString.orEmpty(),
                            userName = root.get("user_name")?.takeUnless { it is JsonNull }?.asString,
                            vipClass =
                                root.get("vip_class")?.takeUnless { it is JsonNull }?.asInt
                                    ?: root.get("class")?.takeUnless { it is JsonNull }?.asInt,
                            vipExpireText =
                                root.get("vip_expire")?.takeUnless { it is JsonNull }?.asString
                                    ?: root.get("class_expire")?.takeUnless { it is JsonNull }?.asString,
                            vipExpireTs =
                                root.get("vip_expire_ts")?.takeUnless { it is JsonNull }?.asLong
                                    ?: root.get("class_expire_ts")?.takeUnless { it is JsonNull }?.asLong,
                            balance = root.get("money")?.takeUnless { it is JsonNull }?.asString,
                            inviteLink = root.get("invite_link")?.takeUnless { it is JsonNull }?.asString,
                            unusedTraffic = root.get("unused_traffic")?.takeUnless { it is JsonNull }?.asString,
                            transferEnableBytes = root.readOptionalLong("transfer_enable"),
                            uploadBytes = root.readOptionalLong("u"),
                            downloadBytes = root.readOptionalLong("d"),
                        )
                    AppLog.debug("panel", "loadProfile success email=${profile.email} vip=${profile.vipClass}")
                    PanelProfileSuccess(profile, apiBase)
                }
                is HubAuthFailure -> {
                    AppLog.debug("panel", "loadProfile auth-failure message=${outcome.message}")
                    AuthFailureResult(outcome.message)
                }
                is HubBusinessFailure -> {
                    AppLog.debug("panel", "loadProfile business-failure message=${outcome.message}")
                    // Business failures share the network-failure result type, so only the message
                    // tells them apart.
                    PanelNetworkFailureAlt(outcome.message)
                }
                is ApiHubNetworkFailure -> {
                    AppLog.debug("panel", "loadProfile network-failure message=${outcome.message}")
                    PanelNetworkFailureAlt(outcome.message)
                }
            }
        }

    private companion object {
        /**
         * Sentinel user id used when the response carries no user_id field.
         */
        private const val unset = 0

        /**
         * The auth repository's known error codes plus invalid_token.
         */
        val knownErrorCodes = AuthRepository.knownErrorCodes + listOf("invalid_token")
    }
}

/**
 * Returns null for a missing key, JsonNull, an object or an array; a string primitive such as
 * "1024" parses to 1024, while "abc" throws inside runCatching and yields null instead of failing
 * the whole profile.
 */
private fun JsonObject.readOptionalLong(key: String): Long? {
    val element = get(key)
    if (element !is JsonPrimitive) return null
    return runCatching { element.asLong }.getOrNull()
}
