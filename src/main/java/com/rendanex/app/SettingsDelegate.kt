/*
 * Handles installed-app refreshes and saving of user overrides for MainViewModel by writing
 * straight into its UI state flow. refresh marks the state as loading, then leaves the actual
 * refresh to the repository inside viewModelScope. saveOverrides runs in a fixed order: write the
 * file, publish the new overrides, download rule sets on IO, then report; the next config build
 * reads both.
 */
package com.rendanex.app

import androidx.lifecycle.viewModelScope
import clash.OverrideStore
import com.rendanex.override.UserOverrides
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delegate for settings and override operations of [MainViewModel].
 *
 * Manages:
 *   - Installed-app refresh
 *   - Persisting user overrides
 */
class SettingsDelegate(val viewModel: MainViewModel) {

    fun refresh(force: Boolean) {
        val current = viewModel.currentState().runtimePreferencesState
        // Returns early while a load is in flight, or when apps are already loaded and force is
        // false; for example, force=false with 30 apps listed does nothing.
        if (current.isLoadingApps || (!force && current.installedApps.isNotEmpty())) return
        // Setting the loading flag before launching makes any second call during the refresh hit
        // the check above, and clears any earlier error.
        viewModel.uiState.value = viewModel.currentState().copy(
            runtimePreferencesState = current.copy(isLoadingApps = true, appLoadError = null)
        )
        viewModel.viewModelScope.launch {
            refreshInstalledApps()
        }
    }

    /**
     * Persist [overrides] and download any newly-added rule sets. Returns whether the
     * connection is running, in which case a reconnect applies the new overrides.
     */
    suspend fun saveOverrides(overrides: UserOverrides): Boolean {
        val store = OverrideStore(viewModel.app)
        // This snapshot is taken before writing so the download step can compare the new overrides
        // against the previous ones.
        val before = store.current()
        val json = store.gson.toJson(overrides)
        val file = store.file
        file.baseFile.parentFile?.mkdirs()
        // Atomic write: a failed write leaves the previous file intact.
        val stream = file.startWrite()
        try {
            stream.write(json.toByteArray(StandardCharsets.UTF_8))
            file.finishWrite(stream)
        } catch (e: Throwable) {
            // If the write throws, the exception is rethrown after failWrite, so UI state,
            // downloads and the cache are left untouched.
            file.failWrite(stream)
            throw e
        }
        viewModel.currentState().copy(userOverrides = overrides).also { viewModel.uiState.value = it }
        // The keys of the returned map name the rule sets that failed, and the message below joins
        // them.
        val downloadErrors = withContext(Dispatchers.IO) {
            downloadErrors(overrides, before)
        }
        if (downloadErrors.isNotEmpty()) {
            viewModel.showToast(
                viewModel.localized(
                    chinese = "规则集下载失败：${downloadErrors.keys.joinToString("、")}（未下载的规则集不会写入配置）",
                    english = "Rule set download failed: ${downloadErrors.keys.joinToString(", ")} (left out of the config)",
                )
            )
        }
        val reconnected = viewModel.currentState().runtimeState.isServiceActive
        viewModel.showToast(
            if (reconnected) viewModel.localized("覆写已保存，正在重新连接以生效…", "Overrides saved. Reconnecting to apply…")
            else viewModel.localized("覆写已保存，连接后生效。", "Overrides saved; they apply when you connect.")
        )
        return reconnected
    }

}
