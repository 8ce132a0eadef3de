/*
 * Reads and writes the app's settings in one private SharedPreferences file, turning stored
 * strings back into enums with fallbacks. loadSession builds a StoredSession from these keys, and
 * each setter writes with apply(), so later reads see the change at once. Hub addresses are kept
 * as string sets normalised by trimming, and per-hub failure counts use keys from hubFailureKey.
 */
package com.rendanex.app

import android.content.Context
import android.content.SharedPreferences
import com.rendanex.bootstrap.PrivateRootTrust

class AppPreferences(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("ninja_client_android", Context.MODE_PRIVATE)

    fun loadSession(): StoredSession {
        // A blank apiHubBase becomes null, and an unknown mode name becomes RULE. A stored DIRECT
        // is also read as RULE. The style names Cyber, Tech and SystemDefault map to Cyberpunk,
        // TechMuseum and Material3. selectedRuntimeAccessMode is always Vpn.
        return StoredSession(
            merchantKeyword = preferences.getString("merchant_keyword", "").orEmpty(),
            apiHubBase = preferences.getString("api_hub_base", null)?.trim()?.ifEmpty { null },
            previewUnlocked = preferences.getBoolean("preview_unlocked", false),
            selectedMode = preferences.getString("selected_mode", RuntimeMode.RULE.name)
                ?.let { runCatching { RuntimeMode.valueOf(it) }.getOrDefault(RuntimeMode.RULE) }
                ?.takeUnless { it == RuntimeMode.DIRECT }
                ?: RuntimeMode.RULE,
            selectedRuntimeAccessMode = RuntimeAccessMode.Vpn,
            selectedLanguage = AppLanguage.entries.firstOrNull {
                // The stored name is compared with each entry, so an unknown name falls back to
                // SimplifiedChinese.
                it.name == preferences.getString("selected_language", AppLanguage.SimplifiedChinese.name)
            } ?: AppLanguage.SimplifiedChinese,
            selectedVisualStyle = when (
                val raw = preferences.getString("selected_visual_style", AppVisualStyle.Material3.name)
            ) {
                "Cyber" -> AppVisualStyle.Cyberpunk
                "Tech" -> AppVisualStyle.TechMuseum
                "SystemDefault" -> AppVisualStyle.Material3
                else -> AppVisualStyle.entries.firstOrNull { it.name == raw } ?: AppVisualStyle.Material3
            },
            offlineStartupMode = preferences.getBoolean("offline_startup_mode", false),
            professionalModeEnabled = preferences.getBoolean("professional_mode", false),
        )
    }

    /**
     * The preview_unlocked flag is cleared in the same edit, so an earlier unlock never carries
     * over to a new keyword.
     */
    fun setMerchantKeyword(value: String) {
        preferences.edit()
            .putString("merchant_keyword", value)
            .putBoolean("preview_unlocked", false)
            .apply()
    }

    fun setApiHubBase(value: String?) {
        // Null or whitespace-only input removes the key, so loadSession then returns null for
        // apiHubBase.
        if (value.isNullOrBlank()) {
            preferences.edit().remove("api_hub_base").apply()
        } else {
            preferences.edit().putString("api_hub_base", value.trim()).apply()
        }
    }

    fun getHubAddresses(): Set<String> {
        // The returned set is copied because the set from getStringSet must not be modified.
        return preferences.getStringSet("hub_addresses", emptySet())?.toSet() ?: emptySet()
    }

    fun addHubAddresses(addresses: List<String>) {
        val current = getHubAddresses().toMutableSet()
        // Each address is trimmed and trailing slashes are removed, so " hub/ " becomes "hub".
        // Blank entries are dropped, and the set collapses duplicates.
        val cleaned = addresses.map { it.trim().trimEnd('/') }.filter { it.isNotBlank() }
        current.addAll(cleaned)
        preferences.edit().putStringSet("hub_addresses", current).apply()
    }

    fun removeHubAddresses(addresses: List<String>) {
        val current = getHubAddresses().toMutableSet()
        // Uses the same normalisation as addHubAddresses so that stored entries match.
        val cleaned = addresses.map { it.trim().trimEnd('/') }.toSet()
        current.removeAll(cleaned)
        preferences.edit().putStringSet("hub_addresses", current).apply()
    }

    fun getSelfSignedHubAddresses(): Set<String> {
        return preferences.getStringSet("self_signed_hub_addresses", emptySet())?.toSet() ?: emptySet()
    }

    fun removeSelfSignedHubAddresses(addresses: List<String>) {
        val current = getSelfSignedHubAddresses().toMutableSet()
        val cleaned = addresses.map { it.trim().trimEnd('/') }.toSet()
        current.removeAll(cleaned)
        preferences.edit().putStringSet("self_signed_hub_addresses", current).apply()
        // The set is re-read after apply(), which has already updated memory, so the trust list
        // gets the reduced set.
        PrivateRootTrust.setPrivateHosts(getSelfSignedHubAddresses())
    }

    fun setSelectedMode(mode: RuntimeMode) {
        preferences.edit()
            .putString("selected_mode", (if (mode == RuntimeMode.DIRECT) RuntimeMode.RULE else mode).name)
            .apply()
    }

    fun setHubFailure(count: Int, hubAddress: String) {
        // A count of zero or less deletes the key instead of storing it.
        if (count <= 0) {
            preferences.edit().remove(hubFailureKey(hubAddress)).apply()
        } else {
            preferences.edit().putInt(hubFailureKey(hubAddress), count).apply()
        }
    }

    fun clearHubFailures() {
        // Finds every key carrying the prefix that hubFailureKey produces and removes them all in
        // one edit.
        val allFailures = preferences.all.keys.filter { it.startsWith("hub_fail_") }
        val editor = preferences.edit()
        allFailures.forEach { editor.remove(it) }
        editor.apply()
    }

    companion object {
        /**
         * " Main/ " gives "hub_fail_main", so differences in case, spacing or a trailing slash do
         * not create separate counters.
         */
        fun hubFailureKey(hubAddress: String): String = "hub_fail_${hubAddress.trim().trimEnd('/').lowercase()}"
    }
}
