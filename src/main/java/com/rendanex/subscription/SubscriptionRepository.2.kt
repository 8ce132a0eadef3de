/*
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
import com.rendanex.app.AppHost
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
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
    private val fetcher = DnsPreResolver()

    suspend fun loadDefaultViaHub(
        hub: ApiHubClient,
        apiBase: String,
        session: AuthSession,
        allowCache: Boolean,
    ): SubscriptionResult {
        // Falls back to the stored default profile; a snapshot whose config is gone is wiped.
        fun resolveStored(message: String): SubscriptionResult {
            // Without allowCache, stored data is neither read nor removed.
            if (!allowCache) {
                return SubscriptionResult.Empty(message)
            }
            val snapshot = store.loadSnapshot("default")
            val context = store.context
            val config = store.loadConfig("default")
            // A cached result needs both the snapshot and the config; a config with no snapshot
            // just gives Empty.
            if (snapshot != null && config != null) {
                val cached = snapshot.copy(isFromCache = true)
                return SubscriptionResult.CachedStale(cached, apiBase)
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
            return SubscriptionResult.Empty(message)
        }

        return withContext(Dispatchers.IO) {
            try {
                val payload = hub.bootstrap(session, apiBase)
                // A login or block response uses the stored copy, not an Error.
                if (payload.needLogin || payload.blocked) {
                    return@withContext resolveStored("自测包不可用，请重新绑定或稍后重试")
                }
                val config = ConfigNormalizer.decodeSubscription(payload.config)
                    ?: return@withContext resolveStored("订阅内容无效")
                // A placeholder gives an Error right away and never consults the stored copy.
                if (SubscriptionParser.isPlaceholderSubscription(config)) {
                    return@withContext SubscriptionResult.Error("请在设置中导入订阅，或等待节点在线后重试")
                }
                val now = System.currentTimeMillis()
                // sizeBytes is measured on the decoded config before pre-resolution, so it can
                // differ from the saved text.
                val snapshot = SubscriptionSnapshot(
                    source = "default",
                    url = apiBase,
                    sizeBytes = config.toByteArray(Charsets.UTF_8).size,
                    fetchedAtMillis = now,
                )
                val preResolved = preResolveIfEnabled(config)
                store.save("default", preResolved, snapshot)
                SubscriptionResult.Imported(snapshot, preResolved)
            } catch (e: Exception) {
                SubscriptionResult.Error(e.message ?: "拉取订阅失败")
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
                normalizedYaml = normalized,
                proxyActive = ctx.proxyActive,
                dohServers = emptyList(),
            )?.yaml
        }.getOrNull() ?: rawYaml
    }

    suspend fun saveOfflineConfig(rawYaml: String, profileId: String) {
        val size = rawYaml.toByteArray(Charsets.UTF_8).size
        val now = System.currentTimeMillis()
        // An offline snapshot has an empty url, and its size is taken from the raw text.
        val snapshot = SubscriptionSnapshot(
            source = profileId,
            url = "",
            sizeBytes = size,
            fetchedAtMillis = now,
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
