/*
 * Posts an authenticated request to the hub for the default profile's config, choosing the
 * endpoint from the session's v2 flag, and turns the outcome into a SubscriptionResult. A
 * successful payload's content is decoded for non-v2 sessions, checked for ninja proxies, paired
 * with a snapshot of usage fields read from the same data object, then saved under "default". Auth
 * failures return AuthFailure directly. Empty or unusable content and business or network failures
 * all go through resolveStored with the caller's fallback flag.
 */
package com.rendanex.subscription

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.HubAuthFailure
import com.rendanex.bootstrap.HubBusinessFailure
import com.rendanex.bootstrap.HubSuccess
import com.rendanex.bootstrap.NetworkFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionRepository {
    /**
     * Fetches the default profile's subscription through the API hub, stores the config and
     * reads the traffic/expiry fields (`upload`, `download`, `total`, `expire`/`expire_at`,
     * `update_interval`) from the response.
     */
    suspend fun loadDefaultViaHub(apiHubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
        allowCachedFallback: Boolean,
    ): SubscriptionResult = withContext(Dispatchers.IO) {
        // The same flag decides below whether content is decoded, so the endpoint and the decoding
        // path always match.
        val endpoint = if (session.ninjaV2) "/config/ninja/v2" else "/config/ninja"
        val body = JsonObject().apply {
            addProperty("app_version", "3.1.7")
            addProperty("client_type", "android")
        }

        when (val outcome = apiHubClient.postWithAuth(apiBase, endpoint, session.merchantId, session.accessToken, body)) {
            is HubSuccess -> {
                // A JSON null content is treated like a missing one, so both reach the blank check
                // instead of throwing from asString.
                val rawContent = outcome.payload.data.get("content")?.takeUnless { it is JsonNull }?.asString
                if (rawContent.isNullOrBlank()) return@withContext resolveStored(allowCachedFallback, apiBase, "Empty subscription content")

                // v1 payloads are obfuscated and have to be decoded before use
                val normalizedContent = if (session.ninjaV2) {
                    rawContent
                } else {
                    val typeNinja = ConfigNormalizer.TYPE_NINJA_PATTERN
                    // A null from the decoder skips the trim and rewrite and leaves decoded null,
                    // which triggers the fallback below.
                    val decoded = SubscriptionDecoder.decodeSubscription(0, rawContent, "NINJA")?.trim()?.let { ConfigNormalizer.rewriteNinjaProxies(it) }
                    decoded ?: return@withContext resolveStored(allowCachedFallback, apiBase, "Subscription payload could not be deobfuscated")
                }

                // This runs after decoding, so v1 and v2 content pass the same check.
                if (!ConfigNormalizer.isNinjaConfig(normalizedContent)) return@withContext resolveStored(allowCachedFallback, apiBase, "Subscription did not contain ninja proxies")

                val headers = outcome.payload.data
                // Size counts the normalized content's bytes in the default charset, before
                // preResolveIfEnabled runs, so it may differ from what is saved. "expire" wins
                // over "expire_at" when both exist, and a missing or JSON-null field stays null.
                val snapshot = SubscriptionSnapshot(
                    profileKey = "default",
                    configPath = "",
                    configSizeBytes = normalizedContent.toByteArray().size,
                    uploadBytes = headers.get("upload")?.takeUnless { it is JsonNull }?.asLong,
                    downloadBytes = headers.get("download")?.takeUnless { it is JsonNull }?.asLong,
                    totalBytes = headers.get("total")?.takeUnless { it is JsonNull }?.asLong,
                    expireAtSeconds = headers.get("expire")?.takeUnless { it is JsonNull }?.asLong
                        ?: headers.get("expire_at")?.takeUnless { it is JsonNull }?.asLong,
                    updateIntervalHours = headers.get("update_interval")?.takeUnless { it is JsonNull }?.asInt,
                    lastFetchedAtMs = System.currentTimeMillis(),
                )

                val preProceduredContent = preResolveIfEnabled(normalizedContent)
                store.save("default", preProceduredContent, snapshot)
                // The snapshot was built with an empty configPath. The path is read back from the
                // store after saving and stays empty if nothing loads.
                Success(snapshot.copy(configPath = store.load("default")?.configPath ?: ""), apiBase)
            }

            is HubAuthFailure -> {
                // This is the only outcome that bypasses resolveStored, so no stored content is
                // returned on an auth failure.
                AuthFailure(outcome.message)
            }

            is HubBusinessFailure -> {
                resolveStored(allowCachedFallback, apiBase, outcome.message)
            }

            is NetworkFailure -> {
                resolveStored(allowCachedFallback, apiBase, outcome.message)
            }
        }
    }
}
