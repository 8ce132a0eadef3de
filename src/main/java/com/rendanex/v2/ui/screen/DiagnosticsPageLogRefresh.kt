/*
 * Merges connection records, traffic feed items, the app's tagged log lines, native core log lines
 * and the controller error into one newest-first diagnostics list. Each source item gets a string
 * key. Keys in blockedKeys are skipped, and seenKeys stops the same item from being added twice.
 * Every new item is inserted at index 0, so within one pass later sources end up above earlier
 * ones. After merging, the list is trimmed to 100 entries and seenKeys is reset to exactly the
 * keys still listed.
 */
package com.rendanex.v2.ui.screen

import android.content.Context
import android.text.format.Formatter
import com.rendanex.app.ControllerDiagnosticsUiState
import com.rendanex.app.TrafficLogFeedUiState
import com.rendanex.debug.`NinjaLog$RecentLevel`
import com.rendanex.security.DomainMasker
import com.rendanex.vpn.VpnServiceSnapshot
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import org.json.JSONObject
import logging.AppLog
import java.util.Locale

/**
 * Negative byte counts are clamped to zero before formatting, so -5 is shown as the size for 0
 * bytes.
 */
private fun formatBytes(context: Context, bytes: Long): String {
    return Formatter.formatShortFileSize(context, bytes.coerceAtLeast(0L))
}

internal fun DiagnosticsPageLogRefresh(
    diagnostics: ControllerDiagnosticsUiState,
    trafficFeed: TrafficLogFeedUiState,
    logs: SnapshotStateList<ClashLogEntry>,
    seenKeys: LinkedHashSet<String>,
    proxyLabel: String,
    bypassLabel: String,
    connectionTemplate: String,
    trafficTemplate: String,
    unknownPlaceholder: String,
    blockedKeys: LinkedHashSet<String>,
    runtimeSnapshot: State<VpnServiceSnapshot>,
    context: Context
) {
    // Turns one native log line into a domain-redacted message and an optional level. Only lines
    // starting with a brace are parsed as JSON. A parse failure, or a blank or missing message
    // field, falls back to redacting the whole line with no level.
    fun nativeLogPair(line: String): Pair<String, LogLevel?> {
        val raw = line.trim()
        if (!raw.startsWith("{")) return DomainMasker.redactDomains(line) to null
        return try {
            val obj = JSONObject(raw)
            val message = obj.optString("message", "").takeIf { it.isNotBlank() } ?: return DomainMasker.redactDomains(line) to null
            // Level names match case-insensitively. An unrecognised or missing level gives null,
            // so the caller infers a level from keywords.
            val level = when (obj.optString("level", "").lowercase(Locale.getDefault())) {
                "error" -> LogLevel.Error
                "warn", "warning" -> LogLevel.Warn
                "info" -> LogLevel.Info
                "debug" -> LogLevel.Debug
                else -> null
            }
            DomainMasker.redactDomains(message) to level
        } catch (_: Exception) {
            DomainMasker.redactDomains(line) to null
        }
    }

    val connectionLogs = diagnostics.connectionLogs
    val trafficItems = trafficFeed.items
    val appLogLines = synchronized(AppLog.lock) { AppLog.entries.takeLast(400) }
    val nativeLogLines = runtimeSnapshot.value.coreLogEntries
    val now = System.currentTimeMillis()

    connectionLogs.forEach { connection ->
        val key = listOf(
            connection.id ?: "-",
            connection.startTimeLabel ?: "-",
            connection.sourceAddress ?: "-",
            connection.destinationAddress ?: "-",
            connection.uploadBytes.toString(),
            connection.downloadBytes.toString()
        ).joinToString("|")
        // Byte counts are part of the key, so a connection whose counters grew produces a new key
        // and another entry. A null field becomes a dash in the key.
        if (key in blockedKeys || !seenKeys.add(key)) return@forEach
        val route = if (connection.isProxied) proxyLabel else bypassLabel
        val message = String.format(
            Locale.getDefault(),
            connectionTemplate,
            route,
            connection.network?.uppercase(Locale.getDefault()) ?: unknownPlaceholder,
            connection.sourceAddress ?: unknownPlaceholder,
            connection.destinationAddress ?: unknownPlaceholder,
            connection.processName ?: unknownPlaceholder,
            connection.host ?: unknownPlaceholder,
            connection.chainLabel ?: unknownPlaceholder,
            connection.rule ?: unknownPlaceholder,
            formatBytes(context, connection.uploadBytes),
            formatBytes(context, connection.downloadBytes)
        )
        // A rule mentioning reject, such as REJECT, takes priority over routing, so the entry is
        // Error even when proxied. Otherwise proxied is Info and direct is Warn.
        val level = when {
            connection.rule?.contains("reject", ignoreCase = true) == true -> LogLevel.Error
            connection.isProxied -> LogLevel.Info
            else -> LogLevel.Warn
        }
        logs.add(
            0,
            ClashLogEntry(
                key = key,
                timestampMs = now,
                level = level,
                message = message
            )
        )
    }

    // Traffic items are used only when the controller reports no connections, and only the last 20
    // are considered.
    if (connectionLogs.isEmpty() && trafficItems.isNotEmpty()) {
        trafficItems.takeLast(20).forEachIndexed { index, item ->
            // The key keeps the raw logged time, even when it is zero.
            val loggedAtMillis = (item.loggedAtSeconds ?: 0L) * 1000L
            // A logged time of 12 seconds becomes 12000 ms. A null or zero time falls back to the
            // shared now.
            val itemTimestamp = if (loggedAtMillis > 0L) loggedAtMillis else now
            val fallbackKey = "traffic|${loggedAtMillis}|$index|${item.uploadBytes}|${item.downloadBytes}"
            if (fallbackKey in blockedKeys || !seenKeys.add(fallbackKey)) return@forEachIndexed
            logs.add(
                0,
                ClashLogEntry(
                    key = fallbackKey,
                    timestampMs = itemTimestamp,
                    level = LogLevel.Debug,
                    message = String.format(
                        Locale.getDefault(),
                        trafficTemplate,
                        item.nodeName ?: unknownPlaceholder,
                        formatBytes(context, item.uploadBytes),
                        formatBytes(context, item.downloadBytes)
                    )
                )
            )
        }
    }

    // App log lines that carry a component's bracketed tag ("[CoreBridge] …", CoreComponents) join
    // the list under their sequence number, at their own level and time.
    appLogLines.forEachIndexed { _, entry ->
        if (CoreComponents.NAMES.none { entry.message.contains("[$it]", ignoreCase = true) }) return@forEachIndexed
        val appKey = "app|${entry.sequence}"
        if (appKey in blockedKeys || !seenKeys.add(appKey)) return@forEachIndexed
        val level = when (entry.level) {
            `NinjaLog$RecentLevel`.Error -> LogLevel.Error
            `NinjaLog$RecentLevel`.Warn -> LogLevel.Warn
            else -> LogLevel.Info
        }
        logs.add(0, ClashLogEntry(appKey, entry.timeMs, level, DomainMasker.redactDomains(entry.message)))
    }

    nativeLogLines.forEach { entry ->
        val payload = entry.payload.trim()
        if (payload.isBlank()) return@forEach
        // Timestamp plus payload hash identifies a native line, so identical text at the same
        // millisecond collapses to one entry.
        val nativeKey = "native|${entry.timestampMs}|${payload.hashCode()}"
        if (nativeKey in blockedKeys || !seenKeys.add(nativeKey)) return@forEach
        val (message, explicitLevel) = nativeLogPair(payload)
        val normalized = payload.lowercase(Locale.getDefault())
        // Keyword inference reads the raw payload, not the redacted message, and checks error
        // words before warning words. For example, "connection dropped" is Warn but "failed to
        // drop" is Error.
        val level = explicitLevel ?: when {
            normalized.contains("error") || normalized.contains("fail") -> LogLevel.Error
            normalized.contains("warn") || normalized.contains("drop") -> LogLevel.Warn
            else -> LogLevel.Info
        }
        logs.add(
            0,
            ClashLogEntry(
                key = nativeKey,
                timestampMs = entry.timestampMs,
                level = level,
                message = message
            )
        )
    }

    // A blank error is ignored. The same error text is added only once while its key stays in the
    // list.
    diagnostics.errorMessage?.takeIf { it.isNotBlank() }?.let { message ->
        val key = "err|$message"
        if (key !in blockedKeys && seenKeys.add(key)) {
            logs.add(0, ClashLogEntry(key, now, LogLevel.Error, message))
        }
    }

    while (logs.size > 100) {
        logs.removeAt(logs.lastIndex)
    }
    // Rebuilding seenKeys from the kept items means a key trimmed away is forgotten and can be
    // added again if a later refresh still reports it.
    seenKeys.clear()
    logs.forEach { seenKeys.add(it.key) }
}
