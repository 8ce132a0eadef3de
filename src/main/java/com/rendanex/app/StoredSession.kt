/*
 * Persisted session settings as AppPreferences.loadSession rebuilds them, with defaults already
 * applied wherever a stored value is missing or unreadable.
 */
package com.rendanex.app

data class StoredSession(
    val merchantKeyword: String,
    val apiHubBase: String?,
    val previewUnlocked: Boolean,
    val selectedMode: RuntimeMode,
    val selectedRuntimeAccessMode: RuntimeAccessMode,
    val selectedLanguage: AppLanguage,
    val selectedVisualStyle: AppVisualStyle,
    val offlineStartupMode: Boolean,
    val professionalModeEnabled: Boolean,
)
