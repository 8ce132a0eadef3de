/*
 * Helpers of the update check: reading the hub's /version reply, comparing versions and the
 * installed version's name. A download option is the app's VersionDownloadSource.
 */
package com.rendanex.v2.ui.screen

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

typealias AboutUpdateDownloadOption = com.rendanex.app.VersionDownloadSource

/** The member as text, "" when absent, null or not a primitive. */
internal fun JsonObject.getStringOrEmpty(key: String): String =
    (get(key) as? JsonPrimitive)?.asString.orEmpty()

/** must_update as the hub sends it: true, 1 or "1"/"true". */
internal fun JsonObject.isMustUpdate(): Boolean {
    val value = get("must_update") as? JsonPrimitive ?: return false
    return when {
        value.isBoolean -> value.asBoolean
        value.isNumber -> value.asInt != 0
        else -> value.asString.trim().let { it == "1" || it.equals("true", ignoreCase = true) }
    }
}

/**
 * Whether the target is newer: by version code when the hub gives one, else by the dotted names
 * compared number by number ("3.1.10" is newer than "3.1.9").
 */
internal fun hasNewerVersion(
    currentVersionName: String,
    currentVersionCode: Long,
    targetVersionName: String,
    targetVersionCode: Long?,
): Boolean {
    if (targetVersionCode != null && targetVersionCode > 0) return targetVersionCode > currentVersionCode
    if (targetVersionName.isBlank()) return false
    val current = currentVersionName.split('.', '-').map { it.trim().toIntOrNull() ?: 0 }
    val target = targetVersionName.split('.', '-').map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(current.size, target.size)) {
        val c = current.getOrElse(i) { 0 }
        val t = target.getOrElse(i) { 0 }
        if (t != c) return t > c
    }
    return false
}

/** The installed version's name, "" when the package manager gives none. */
internal fun getAppVersionName(context: Context): String =
    runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()
