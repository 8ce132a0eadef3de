/*
 * Pairs runtime preferences with the state of loading the installed-app list.
 */
package com.rendanex.app

data class RuntimePreferencesUiState(
    val preferences: RuntimePreferences,
    val isLoadingApps: Boolean,
    val installedApps: List<Any>,
    val appLoadError: String?,
)
