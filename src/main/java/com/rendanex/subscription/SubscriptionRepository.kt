/*
 * Posts an authenticated request to the hub for the default profile's config, choosing the
 * endpoint from the session's v2 flag, and turns the outcome into a SubscriptionResult. A
 * successful payload's content is decoded for non-v2 sessions, checked for ninja proxies, paired
 * with a snapshot of usage fields read from the same data object, then saved under "default". Auth
 * failures return AuthFailure directly. Empty or unusable content and business or network failures
 * all go through resolveStored with the caller's fallback flag.
 * Fetches the default subscription through the hub, turns it into YAML, optionally pre-resolves it
 * and saves it through SubscriptionStore. Offline configs use the same save path.
 * loadDefaultViaHub runs on the IO dispatcher and goes through these steps in order: bootstrap,
 * decodeSubscription, placeholder check, preResolveIfEnabled, then store.save. When the hub gives
 * no usable config, the call falls back to the stored default profile, but only if the caller
 * allows the cache. clearLocalData removes every profile's files and all of the store's
 * preferences.
 */
package com.rendanex.subscription

import android.app.Application
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.rendanex.app.AppHost
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.HubAuthFailure
import com.rendanex.bootstrap.HubBusinessFailure
import com.rendanex.bootstrap.HubSuccess
import com.rendanex.bootstrap.NetworkFailure
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionRepository(
    application: Application,
    appHost: AppHost,
) {

    private val store = SubscriptionStore(application)
    /**
     * appHost is called again for each pre-resolve, and a null context turns pre-resolution off
     * for that call only.
     */
    private val preResolveContext: () -> PreResolveContext? = appHost
    private val fetcher = ProfilePreResolver()

    /**
     * Fetches the default profile's subscription through the API hub, stores the config and
     * reads the traffic/expiry fields (`upload`, `download`, `total`, `expire`/`expire_at`,
     * `update_interval`) from the response.
     */
    suspend fun loadDefaultViaHub(apiHubClient: ApiHubClient,
        apiBase: String,
        session: AuthSession,
        allowCachedFallback: Boolean,
    ): SubscriptionFailure = withContext(Dispatchers.IO) {
        // The same flag decides below whether content is decoded, so the endpoint and the decoding
        // path always match.
        val endpoint = if (session.ninjaV2) "/config/ninja/v2" else "/config/ninja"
        val body = JsonObject().apply {
            addProperty("app_version", "3.1.7")
            addProperty("client_type", "android")
        }

        when (val outcome = apiHubClient.postWithAuth(apiBase, endpoint, session.merchantId, session.accessToken, body = body)) {
            is HubSuccess -> {
                // A JSON null content is treated like a missing one, so both reach the blank check
                // instead of throwing from asString.
                val rawContent = outcome.payload.data.get("content")?.takeUnless { it is JsonNull }?.asString
                if (rawContent.isNullOrBlank()) return@withContext resolveStored(allowCachedFallback, apiBase, "Empty subscription content")

                // v1 payloads are obfuscated and have to be decoded before use
                val normalizedContent = if (session.ninjaV2) {
                    rawContent
                } else {
                    val typeNinja = ConfigNormalizer.typeNinjaPattern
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
                SubscriptionAuthFailure(outcome.message)
            }

            is HubBusinessFailure -> {
                resolveStored(allowCachedFallback, apiBase, outcome.message)
            }

            is NetworkFailure -> {
                resolveStored(allowCachedFallback, apiBase, outcome.message)
            }
        }
    }

    // Falls back to the stored default profile; a snapshot whose config is gone is wiped.
    private fun resolveStored(allowCache: Boolean, apiBase: String, message: String): SubscriptionFailure {
        // Without allowCache, stored data is neither read nor removed.
        if (!allowCache) {
            return SubscriptionNetworkFailure(message)
        }
        val snapshot = store.load("default")
        val context = store.context
        val config = store.readConfig("default")
        // A cached result needs both the snapshot and the config; a config with no snapshot
        // just gives Empty.
        if (snapshot != null && config != null) {
            val cached = snapshot.copy(usedCache = true)
            return Success(cached, apiBase)
        }
        // A snapshot whose config is missing is removed along with every known file location,
        // so the next call does not find the same broken pair.
        if (snapshot != null && config == null) {
            File(File(File(context.noBackupFilesDir, "imported"), "default"), "subscription.yaml").delete()
            File(File(File(context.noBackupFilesDir, "imported"), "default"), "config.yaml").delete()
            File(File(File(context.filesDir, "imported"), "default"), "config.yaml").delete()
            File(File(context.filesDir, "subscriptions"), "default.yaml").delete()
            store.prefs.edit().remove(SubscriptionStore.snapshotKey("default")).apply()
        }
        return SubscriptionNetworkFailure(message)
    }

    // The bootstrap path; same parameters as loadDefaultViaHub, so it stands under its own name.
    suspend fun loadDefaultViaBootstrap(
        hub: ApiHubClient,
        apiBase: String,
        session: AuthSession,
        allowCache: Boolean,
    ): SubscriptionFailure {
        return withContext(Dispatchers.IO) {
            try {
                val payload = hub.bootstrap(session, apiBase)
                // A login or block response uses the stored copy, not an Error.
                if (payload.needLogin || payload.blocked) {
                    return@withContext resolveStored(allowCache, apiBase, "自测包不可用，请重新绑定或稍后重试")
                }
                val config = ConfigNormalizer.decodeSubscription(payload.config)
                    ?: return@withContext resolveStored(allowCache, apiBase, "订阅内容无效")
                // A placeholder gives an Error right away and never consults the stored copy.
                if (SubscriptionParser.isPlaceholderSubscription(config)) {
                    return@withContext SubscriptionNetworkFailure("请在设置中导入订阅，或等待节点在线后重试")
                }
                val now = System.currentTimeMillis()
                // sizeBytes is measured on the decoded config before pre-resolution, so it can
                // differ from the saved text.
                val snapshot = SubscriptionSnapshot(
                    profileKey = "default",
                    configPath = "",
                    configSizeBytes = config.toByteArray(Charsets.UTF_8).size,
                    lastFetchedAtMs = now,
                )
                val preResolved = preResolveIfEnabled(config)
                store.save("default", preResolved, snapshot)
                Success(snapshot.copy(configPath = store.load("default")?.configPath ?: ""), apiBase)
            } catch (e: Exception) {
                resolveStored(allowCache, apiBase, e.message ?: "拉取订阅失败")
            }
        }
    }

    /**
     * Pre-resolves the normalized text, but returns the raw input whenever there is no context,
     * the text is a placeholder, or preResolve throws or yields null.
     */
    suspend fun preResolveIfEnabled(rawYaml: String): String {
        val ctx = preResolveContext() ?: return rawYaml
        val normalized = ConfigNormalizer.rewriteNinjaProxies(rawYaml)
        if (SubscriptionParser.isPlaceholderSubscription(normalized)) {
            return rawYaml
        }
        return runCatching {
            fetcher.preResolve(
                normalized,
                ctx.proxyActive,
                emptyList<String>(),
            )?.yaml
        }.getOrNull() ?: rawYaml
    }

    suspend fun saveOfflineConfig(rawYaml: String, profileId: String) {
        val size = rawYaml.toByteArray(Charsets.UTF_8).size
        val now = System.currentTimeMillis()
        // An offline snapshot has an empty url, and its size is taken from the raw text.
        val snapshot = SubscriptionSnapshot(
            profileKey = profileId,
            configPath = "",
            configSizeBytes = size,
            lastFetchedAtMs = now,
        )
        store.save(profileId, preResolveIfEnabled(rawYaml), snapshot)
    }

    /**
     * Deletes whole directories, so all profiles go, not only the default one, and all of the
     * store's preferences are cleared.
     */
    fun clearLocalData() {
        val context = store.context
        File(context.noBackupFilesDir, "imported").deleteRecursively()
        File(context.filesDir, "imported").deleteRecursively()
        File(context.filesDir, "subscriptions").deleteRecursively()
        store.prefs.edit().clear().apply()
    }
}
