/*
 * Loads runtime preferences from a JSON file in the app's no-backup directory and never throws to
 * the caller. read() takes the whole file through AtomicFile, parses it, and rebuilds
 * RuntimePreferences field by field. Each extension helper takes its fallback from a fresh default
 * instance. A missing file, bad JSON or any exception gives all defaults, while a bad or absent
 * field falls back only for that field.
 */
package com.rendanex.app

import android.content.Context
import android.util.AtomicFile
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File
import java.nio.charset.StandardCharsets
import kotlin.enums.EnumEntries

class RuntimePreferencesStore(
    context: Context
) {
    private val gson = Gson()
    /**
     * Only the application context's directory is used, and the passed context is not stored.
     */
    private val preferencesFile = AtomicFile(File(context.applicationContext.noBackupFilesDir, "runtime/runtime_preferences.json"))

    /**
     * Replaces the file in one atomic write, in the form read() parses; a failed write leaves the
     * old file.
     */
    fun write(preferences: RuntimePreferences) {
        preferencesFile.baseFile.parentFile?.mkdirs()
        val stream = runCatching { preferencesFile.startWrite() }.getOrNull() ?: return
        try {
            stream.write(gson.toJson(preferences).toByteArray(StandardCharsets.UTF_8))
            preferencesFile.finishWrite(stream)
        } catch (e: java.io.IOException) {
            preferencesFile.failWrite(stream)
        }
    }

    // 运行偏好存放在 no_backup 目录下，读取或解析失败时回退为默认值。
    fun read(): RuntimePreferences {
        // A missing or unreadable file makes readFully throw, which ends in default preferences.
        val raw = runCatching {
            preferencesFile.readFully().toString(StandardCharsets.UTF_8)
        }.getOrNull() ?: return RuntimePreferences()

        // Any exception while parsing the text or building the object discards the whole file and
        // returns defaults.
        return runCatching {
            val defaults = RuntimePreferences()
            val root = com.google.firebase.b_2.P(raw).asJsonObject
            RuntimePreferences(
                showTrafficInNotification = root.readBoolean("showTrafficInNotification", defaults.showTrafficInNotification),
                allowLanAccess = root.readBoolean("allowLanAccess", defaults.allowLanAccess),
                allowBypass = root.readBoolean("allowBypass", defaults.allowBypass),
                useSystemProxy = root.readBoolean("useSystemProxy", defaults.useSystemProxy),
                bypassPrivateNetwork = root.readBoolean("bypassPrivateNetwork", defaults.bypassPrivateNetwork),
                dnsEnhancedMode = root.readEnum("dnsEnhancedMode", defaults.dnsEnhancedMode, DnsEnhancedMode.entries),
                dnsHijackEnabled = root.readBoolean("dnsHijackEnabled", defaults.dnsHijackEnabled),
                strictRouteEnabled = root.readBoolean("strictRouteEnabled", defaults.strictRouteEnabled),
                storeFakeIp = root.readBoolean("storeFakeIp", defaults.storeFakeIp),
                preResolveNodes = root.readBoolean("preResolveNodes", defaults.preResolveNodes),
                builtinDns = root.readBoolean("builtinDns", defaults.builtinDns),
                dnsLeakGuard = root.readBoolean("dnsLeakGuard", defaults.dnsLeakGuard),
                appProxyMode = root.readEnum("appProxyMode", defaults.appProxyMode, AppProxyMode.entries),
                selectedPackages = root.readSelectedPackages(defaults.selectedPackages)
            )
        }.getOrNull() ?: RuntimePreferences()
    }

    // 字段缺失或不是基本类型时回退为默认值。
    private fun JsonObject.readBoolean(key: String, defaultValue: Boolean): Boolean {
        return (get(key) as? JsonPrimitive)?.asBoolean ?: defaultValue
    }

    // 未知的枚举名回退为默认值。
    private fun <T : Enum<T>> JsonObject.readEnum(key: String, defaultValue: T, entries: EnumEntries<T>): T {
        // Matching is exact and case-sensitive on the enum name, so a name not among entries, or a
        // non-primitive value, gives the default.
        val raw = (get(key) as? JsonPrimitive)?.asString ?: return defaultValue
        return entries.firstOrNull { it.name == raw } ?: defaultValue
    }

    // 只保留去除首尾空白后非空的包名。
    private fun JsonObject.readSelectedPackages(defaultValue: Set<String>): Set<String> {
        // Example: [" com.a ", "", "com.a"] gives {"com.a"}. An empty array gives an empty set,
        // while a missing or non-array value gives the default.
        return (get("selectedPackages") as? JsonArray)
            ?.asJsonArray
            ?.mapNotNull { element -> (element as? JsonPrimitive)?.asString?.trim()?.takeIf { it.isNotBlank() } }
            ?.toSet()
            ?: defaultValue
    }
}
