/*
 * Turns a profile's stored subscription config into the runtime YAML file and makes sure the home
 * directory exists. prepareRuntime reads the raw config from SubscriptionStore, passes it to
 * buildYamlConfig, formats the result with ConfigTextFormatter, writes it as UTF-8 and then calls
 * ensureDirectory. buildYamlConfig is a fixed chain of text-to-text stages, and most stages are
 * wrapped in runCatching so that a failure is logged and the previous text passes on unchanged.
 * The DNS-guard preference is read once and also decides the flag later given to
 * ClashConfigPatcher.patchDns. resetStaleHome stands apart and rebuilds the home directory when
 * its manifest is missing, foreign or out of date.
 */
package com.rendanex.core

import android.content.Context
import clash.OverrideStore
import clash.override.ClashConfigMerger
import com.rendanex.aiplus.AIPlusConfigRewriter
import com.rendanex.aiplus.AIPlusSession
import com.rendanex.aiplus.SessionStore
import com.rendanex.app.RuntimePreferencesStore
import com.rendanex.subscription.ConfigNormalizer
import com.rendanex.subscription.ProxyConfigRewriter
import com.rendanex.subscription.SubscriptionStore
import com.rendanex.vnet.VnetConfigApplier
import com.rendanex.vnet.VnetStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetAddress
import java.nio.charset.StandardCharsets
import java.util.LinkedHashMap
import logging.AppLog
import org.json.JSONObject
import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor
import text.ConfigTextFormatter

/**
 * Сборка YAML конфигурации для рантайма: пользовательский оверлей через ClashConfigMerger,
 * подстановка встроенных DNS-хостов, DNS-защита, слой ClashConfigPatcher, затем блоки LAN, AI+ и vnet.
 */
class RuntimeConfigBuilder(context: Context) {
    /**
     * Built from the constructor's context argument, while the stores below use the application
     * context.
     */
    val subscriptionService: SubscriptionStore = SubscriptionStore(context)
    @JvmField val context: Context = context.applicationContext
    private val retrofit: OverrideStore = OverrideStore(this.context)
    private val aiPlusClient: SessionStore = SessionStore(this.context)
    private val vnetStore: VnetStore = VnetStore(this.context)
    private val preferenceStore: RuntimePreferencesStore = RuntimePreferencesStore(this.context)
    /**
     * Supplies builtinDnsMapFile, which buildYamlConfig reads for host substitution.
     */
    private val configFileReader: BuiltinDnsMapStore = BuiltinDnsMapStore(this.context)
    private val homeDirectoryManager: HomeDirectoryManager = HomeDirectoryManager { this.context }

    /**
     * Пересобирает home-каталог, если его манифест не от "Bundled assets" или не совпадает
     * с содержимым каталога. Возвращает true, если каталог сбрасывался.
     */
    fun resetStaleHome(runtime: PreparedRuntime): Boolean {
        val homeDirectory = File(runtime.homeDirPath)
        val manager = homeDirectoryManager
        val manifest = HomeDirectoryManager.loadManifest(homeDirectory)
        // A missing manifest counts as stale because null differs from "Bundled assets". Because
        // of short-circuit ||, manifestMatches is consulted only when the label matches.
        val stale = manifest?.sourceLabel != "Bundled assets" ||
            !HomeDirectoryManager.manifestMatches(homeDirectory, manifest)
        if (stale) {
            manager.resetHome(homeDirectory)
        }
        AppLog.d {
            "[reset stale home] profile=${runtime.profileKey}, home=${runtime.homeDirPath}, rebuilt=$stale"
        }
        return stale
    }

    /**
     * Применяет пользовательские override-ы к конфигу подписки через ClashConfigMerger,
     * rule-set кэш лежит в providers/rulesets. При ошибке отдаёт конфиг подписки как есть.
     */
    private fun renderConfig(homeDirectory: File?, subscriptionYaml: String): String {
        return runCatching {
            // load() supplies the overrides. Its rules, proxyGroups and hasAnything() feed only the
            // log line.
            val overrides = retrofit.load()
            AppLog.d {
                "[overlay router] rules=${overrides.rules.size} groups=${overrides.proxyGroups.size} active=${overrides.hasAnything()}"
            }
            // When homeDirectory is null, no cache directory is passed to the merger.
            val cacheDir = homeDirectory?.let { File(File(it, "providers"), "rulesets") }
            ClashConfigMerger.applyOverrides(subscriptionYaml, overrides, cacheDir)
        }.onFailure {
            AppLog.d { "[overlay router] failed, proceeding without overrides: ${it.message}" }
        }.getOrDefault(subscriptionYaml)
    }

    /**
     * Гарантирует home-каталог через [HomeDirectoryManager] с одной повторной попыткой через 300 мс;
     * итог пишется в лог.
     */
    fun ensureDirectory(directory: File) {
        val manager = homeDirectoryManager
        // The directory is created before ensureHome runs, and the boolean returned by mkdirs is
        // ignored.
        directory.mkdirs()
        var result = runCatching { manager.ensureHome(directory) }
        if (result.isFailure) {
            // This blocks the calling thread for 300 ms before the single retry.
            Thread.sleep(300)
            result = runCatching { manager.ensureHome(directory) }
        }
        // A second failure is only logged and never thrown. The manifest field in the next log
        // line records whether ensureHome succeeded.
        result.onFailure {
            AppLog.d { "[ensure home] failed: ${it.message}" }
        }
        AppLog.d {
            "[ensure home ready] dir=${directory.absolutePath}, manifest=${result.isSuccess}"
        }
    }

    /**
     * Записывает runtime-конфиг профиля и готовит home-каталог. Успех, только если
     * каталог профиля, конфиг и home существуют.
     */
    fun prepareRuntime(runtime: PreparedRuntime): DirectoryResult {
        AppLog.d { "[profile dir] begin prepare profile=${runtime.profileKey}, mode=${runtime.mode}, runtimeConfig=${runtime.runtimeConfigPath}" }

        val commonDir = File(runtime.profileDirPath)
        val legacyRuntimeConfig = File(runtime.runtimeConfigPath)
        val homeDir = File(runtime.homeDirPath)
        val profileKey = runtime.profileKey
        // When no raw config is stored, nothing is written and any runtime config already on disk
        // is kept.
        val rawConfig = subscriptionService.readConfig(profileKey)
        if (rawConfig != null) {
            commonDir.mkdirs()
            // These subdirectories are created ahead of time, and rewriteProviderPaths later
            // receives this same profile directory.
            commonDir.resolve("providers").mkdirs()
            commonDir.resolve("ui").mkdirs()
            val preparedConfig = buildYamlConfig(commonDir, rawConfig)
            // parentFile is null for a bare file name, and then no directories are created.
            legacyRuntimeConfig.parentFile?.mkdirs()
            val configText = ConfigTextFormatter.format(preparedConfig)
            // Written to a file of its own beside it and moved over it, so a core that loads it
            // while another prepare writes it (a VNet apply beside a settings change) reads a whole
            // config. use closes both writer and stream. An I/O error here propagates to the
            // caller instead of being swallowed.
            val partial = File.createTempFile("config", ".tmp", legacyRuntimeConfig.absoluteFile.parentFile)
            FileOutputStream(partial).use { stream ->
                stream.writer(StandardCharsets.UTF_8).use { writer ->
                    writer.write(configText)
                }
            }
            if (!partial.renameTo(legacyRuntimeConfig)) {
                partial.delete()
                throw IOException("Can't replace ${legacyRuntimeConfig.path}")
            }
        }

        // This runs whether or not a config was written.
        ensureDirectory(homeDir)

        // All three paths must exist. A profile with no stored config still succeeds if an earlier
        // run left the config file behind.
        return if (commonDir.exists() && legacyRuntimeConfig.exists() && homeDir.exists()) {
            DirectorySuccess(commonDir).also {
                AppLog.d {
                    "[profile dir] profileDir=${commonDir.absolutePath}, homeDir=${homeDir.absolutePath}"
                }
            }
        } else {
            ProfileDirMissingFailure().also {
                AppLog.d {
                    "[profile dir] missing after prepare: profileDir=${commonDir.exists()}, runtimeConfig=${legacyRuntimeConfig.exists()}, homeDir=${homeDir.exists()}"
                }
            }
        }
    }

    fun buildYamlConfig(commonDirectory: File, rawConfig: String): String {
        // rewriteNinjaProxies runs outside runCatching, so an exception from it reaches the caller.
        var result = ConfigNormalizer.rewriteNinjaProxies(rawConfig)
        // The profile directory, not the home directory, is passed, so the ruleset cache lands
        // under the profile's providers/rulesets.
        result = renderConfig(commonDirectory, result)

        // A missing or unreadable built-in DNS file gives null and skips host substitution.
        val configText = runCatching {
            String(configFileReader.builtinDnsMapFile.readFully(), StandardCharsets.UTF_8)
        }.getOrNull()

        val builtinDnsMap: Map<String, InetAddress> = if (configText == null) {
            emptyMap()
        } else {
            runCatching {
                // Only the top-level "hosts" object is read, and without it the map is empty.
                val hostsJson = JSONObject(configText).optJSONObject("hosts")
                    ?: return@runCatching emptyMap<String, InetAddress>()
                val hosts = LinkedHashMap<String, InetAddress>()
                val hostNames = hostsJson.keys()
                while (hostNames.hasNext()) {
                    val hostName = hostNames.next()
                    val rawHostIp = hostsJson.optString(hostName)
                    // Blank values are skipped.
                    val hostIp = if (rawHostIp.isNullOrBlank()) null else rawHostIp
                    if (hostIp == null) {
                        continue
                    }
                    // Entries for which parseIpLiteral returns null are dropped. LinkedHashMap
                    // keeps the JSON key iteration order.
                    ProxyConfigRewriter.parseIpLiteral(hostIp)?.let { hosts[hostName] = it }
                }
                hosts
            }.getOrElse { error ->
                AppLog.d { "[DNS hosts] skip failed: ${error.message}" }
                emptyMap()
            }
        }

        if (builtinDnsMap.isNotEmpty()) {
            result = runCatching {
                val hostResult = ProxyConfigRewriter.rewrite(result, builtinDnsMap)
                // A null rewrite result keeps the text unchanged.
                hostResult?.yaml ?: result
            }.onFailure {
                AppLog.d { "[DNS hosts] rewrite failed: ${it.message}" }
            }.getOrDefault(result)
        }

        // A failing preference read counts as the guard being off.
        val dnsGuard = runCatching { preferenceStore.read().dnsLeakGuard }.getOrDefault(false)
        result = if (dnsGuard) {
            runCatching {
                val yaml = DnsConfigDefaults.createYaml()
                val configMap =
                    yaml.load<Any>(result) as? Map<String, Any?>
                        ?: return@runCatching result
                // The dump uses this copy, so applyDnsOverrides takes effect only through changes
                // it makes to the map.
                val mutableConfig = LinkedHashMap(configMap)
                DnsConfigDefaults.applyDnsOverrides(mutableConfig)
                yaml.dump(mutableConfig)
            }.onFailure {
                AppLog.d { "[dns guard] applyDnsOverrides failed: ${it.message}" }
            }.getOrDefault(result)
        } else {
            result
        }

        // The flag is the inverse of the guard: with the guard on, patchDns receives false.
        val repeatedResultRewrite = !dnsGuard
        // CRLF is replaced before lone CR, so "a\r\nb\rc" becomes "a\nb\nc" rather than gaining an
        // extra blank line.
        result = result.replace("\r\n", "\n").replace('\r', '\n')
        AppLog.d {
            "[runtime config] normalize dir=${commonDirectory.absolutePath}, repeatedResultRewrite=$repeatedResultRewrite"
        }

        result = runCatching {
            val loadedMap =
                Yaml(SafeConstructor(LoaderOptions())).load<Any>(result) as? Map<*, *>
                    ?: return@runCatching result
            // All patches work on this String-keyed copy, and loadedMap itself is never dumped.
            val configMap = ClashConfigPatcher.copyToStringKeyMap(loadedMap)
            ClashConfigPatcher.applyLanSafeDefaults(configMap)
            val profileSource = configMap["profile"] as? Map<*, *>
            val profile =
                if (profileSource == null) LinkedHashMap<String, Any?>() else ClashConfigPatcher.copyToStringKeyMap(profileSource)
            // These two keys are always forced, overriding the subscription's values, while other
            // profile keys are kept.
            profile["store-selected"] = false
            profile["store-fake-ip"] = true
            configMap["profile"] = profile
            // All patches are applied to one map in a fixed order (LAN defaults, profile, DNS,
            // proxy groups, provider paths) before a single dump.
            ClashConfigPatcher.patchDns(configMap, repeatedResultRewrite)
            ClashConfigPatcher.patchProxyGroups(configMap)
            ClashConfigPatcher.rewriteProviderPaths(configMap, commonDirectory)
            // This holds the proxy-group count, 0 when absent, and is used only for the log.
            val dnsConfig = (configMap["proxy-groups"] as? List<*>)?.size ?: 0
            val dns = configMap["dns"] as? Map<*, *>
            val dnsNameserver = dns?.get("nameserver")?.toString()
            AppLog.d {
                "[runtime config] clash dns nameserverDhcpSystem=${dnsNameserver?.startsWith("dhcp://system", ignoreCase = true)}, proxyGroups=${dnsConfig}"
            }
            // Block style writes nested maps and lists one entry per line instead of inline
            // brackets.
            val dumpedOptions = DumperOptions().apply {
                setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK)
                isPrettyFlow = true
            }
            val dumpedConfig = Yaml(dumpedOptions).dump(configMap)
            dumpedConfig.replace("\r\n", "\n").replace('\r', '\n')
        }.onFailure {
            // On failure the guard-stage text passes on unchanged, and the exception message is
            // not logged.
            AppLog.d { "[runtime config] clash dns patch failed" }
        }.getOrDefault(result)

        // The LAN, AI+ and vnet edits share one runCatching, so a failure in any of them discards
        // all three, including edits already made.
        result = runCatching {
            var patched = result
            val prefs = preferenceStore.read()
            val sessionRequest = aiPlusClient.loadRequest()
            val allowLan = prefs.allowLanAccess
            // patchConfig runs when either LAN access or AI+ is on, and allowLan is passed
            // through. For example, with LAN off and AI+ on, the call is patchConfig(text, false).
            if (allowLan || sessionRequest.enabled) {
                patched = YamlConfig.patchConfig(patched, allowLan)
            }
            if (sessionRequest.enabled) {
                val sessionFile = aiPlusClient.sessionFile
                // A missing session, or one whose isValid() is false, is passed as null, so the
                // rewriter still runs with only the request.
                val aiPlusSession = aiPlusClient.readFile(sessionFile, AIPlusSession::class.java) as AIPlusSession?
                patched = AIPlusConfigRewriter.rewriteConfig(
                    patched,
                    sessionRequest,
                    aiPlusSession?.takeIf { it.isValid }
                )
            }
            // vnet is applied last, on top of the AI+ rewrite.
            val vnetConfig = vnetStore.readRequest()
            if (vnetConfig.enabled) {
                patched = VnetConfigApplier.apply(
                    patched,
                    vnetConfig,
                    vnetStore.readNetworks()
                )
            }
            AppLog.d { "[vnet apply] yaml patched, lanAccess=$allowLan, aiPlus=${sessionRequest.enabled}, vnet=${vnetConfig.enabled}" }
            patched
        }.getOrElse { error ->
            AppLog.d { "[vnet apply] skip failed: ${error.message}" }
            // On failure the result falls back to the text from before this stage.
            result
        }

        return result
    }
}
