/*
 * Loads the installed-app list into the runtime preferences part of the UI state, and clears the
 * loading flag whether the load succeeds or fails.
 */
package com.rendanex.app

import com.rendanex.R

suspend fun SettingsDelegate.refreshInstalledApps() {
    // On failure the earlier installedApps list is kept and only the error is set, using the
    // exception's message or else a localized fallback text.
    runCatching {
        loadInstalledApps(PackageManagerHolder(viewModel.app))
    }.onSuccess { apps ->
        viewModel.uiState.value = viewModel.currentState().copy(
            runtimePreferencesState = viewModel.currentState().runtimePreferencesState.copy(
                isLoadingApps = false,
                installedApps = apps,
                appLoadError = null,
            ),
        )
    }.onFailure { error ->
        viewModel.uiState.value = viewModel.currentState().copy(
            runtimePreferencesState = viewModel.currentState().runtimePreferencesState.copy(
                isLoadingApps = false,
                appLoadError = error.message ?: viewModel.string(R.string.error_installed_apps_load_failed),
            ),
        )
    }
}
