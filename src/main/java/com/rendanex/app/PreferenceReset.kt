/*
 * Returns the preferences reset to their defaults: kind 0 resets every preference, any other kind
 * resets the settings the app lays over the subscription's config (the DNS and routing switches
 * of the Clash settings page) and keeps the per-app proxy choice.
 */
package com.rendanex.app

class PreferenceReset(
    private val kind: Int,
) : (RuntimePreferences) -> RuntimePreferences {
    override fun invoke(preferences: RuntimePreferences): RuntimePreferences {
        val defaults = RuntimePreferences()
        return when (kind) {
            0 -> defaults
            else -> defaults.copy(
                appProxyMode = preferences.appProxyMode,
                selectedPackages = preferences.selectedPackages,
            )
        }
    }
}
