/*
 * Keeps subscription metadata as JSON in private SharedPreferences, one key per profile, and keeps
 * the config text at noBackupFilesDir/imported/<id>/subscription.yaml. load returns the stored
 * snapshot and moves a config found at an older location into place, rewriting the metadata.
 * readConfig goes through load, decodes the text and writes any change back to disk. save writes a
 * normalized config and deletes the older copies, so later loads find the current path first.
 */
package com.rendanex.subscription

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import java.io.File

import util.TextUtils

class SubscriptionCache(context: Context) {

    /**
     * The application context is held so the cache never keeps an Activity alive.
     */
    val context: Context = context.applicationContext
    val prefs: SharedPreferences = context.getSharedPreferences("ninja_subscription_cache", Context.MODE_PRIVATE)
    val gson = Gson()

    fun load(profileId: String): SubscriptionSnapshot? {
        val json = prefs.getString(profileId.metaKey(), null) ?: return null
        // A missing key or unparsable JSON returns null before any file is looked at.
        val snapshot = runCatching { gson.fromJson(json, SubscriptionSnapshot::class.java) }.getOrNull() ?: return null

        val file = File(File(File(context.noBackupFilesDir, "imported"), profileId), "subscription.yaml")
        if (file.exists()) {
            // configSize is the file length truncated to Int.
            return snapshot.copy(configPath = file.absolutePath, configSizeBytes = file.length().toInt())
        }

        // A config found at one of the other known locations is moved to the current one
        val legacySource = File(File(File(context.noBackupFilesDir, "imported"), profileId), "config.yaml").takeIf { it.exists() }
            ?: File(File(File(context.filesDir, "imported"), profileId), "config.yaml").takeIf { it.exists() }
            ?: File(File(context.filesDir, "subscriptions"), "$profileId.yaml").takeIf { it.exists() }

        // copyTo runs without overwrite, but the target is known to be absent here because an
        // existing target returned earlier.
        if (legacySource != null && legacySource.exists()) {
            file.parentFile?.mkdirs()
            legacySource.copyTo(file)
            legacySource.delete()
            val newSnapshot = snapshot.copy(configPath = file.absolutePath, configSizeBytes = file.length().toInt())
            prefs.edit().putString(profileId.metaKey(), gson.toJson(newSnapshot)).apply()
            return newSnapshot
        }

        // Otherwise the stored configPath is used, or null if that file is gone.
        return if (File(snapshot.configPath).exists()) snapshot else null
    }

    fun readConfig(profileId: String): String? {
        val snapshot = load(profileId) ?: return null
        return runCatching {
            val configFile = File(snapshot.configPath)
            val content = TextUtils.stripBom(configFile.readText(Charsets.UTF_8))
            // A null decode returns null from readConfig itself through a non-local return. Read
            // failures give null through getOrNull.
            val decoded = ConfigNormalizer.decodeSubscription(content) ?: return null
            if (decoded != content) {
                // A failed write-back is ignored, so the decoded text is still returned.
                runCatching { configFile.writeText(decoded, Charsets.UTF_8) }
            }
            decoded
        }.getOrNull()
    }

    fun save(profileId: String, configText: String, snapshot: SubscriptionSnapshot) {
        val file = File(File(File(context.noBackupFilesDir, "imported"), profileId), "subscription.yaml")
        file.parentFile?.mkdirs()
        // Creates providers and ui directories beside the config file.
        file.parentFile?.let { File(it, "providers").mkdirs() }
        file.parentFile?.let { File(it, "ui").mkdirs() }
        file.writeText(ConfigNormalizer.rewriteNinjaProxies(configText), Charsets.UTF_8)
        // Removes the older copies so load never moves them over the new file.
        File(File(File(context.filesDir, "imported"), profileId), "config.yaml").delete()
        File(File(context.filesDir, "subscriptions"), "$profileId.yaml").delete()
        
        // Ensure we save the absolute path to snapshot
        val absoluteSnapshot = snapshot.copy(configPath = file.absolutePath, configSizeBytes = file.length().toInt())
        prefs.edit().putString(profileId.metaKey(), gson.toJson(absoluteSnapshot)).apply()
    }

    companion object {
        /**
         * Metadata is stored under "subscription_meta_" plus the profile id.
         */
        fun String.metaKey(): String = "subscription_meta_${this}"

        /** The preference key of a profile's snapshot, for callers outside this class. */
        fun snapshotKey(profileId: String): String = profileId.metaKey()
    }
}
