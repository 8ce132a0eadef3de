/*
 * Shows one message after the allow-LAN toggle: the runtime apply error if one exists, otherwise
 * an enabled or disabled notice.
 */
package com.rendanex.app

import com.rendanex.R

internal suspend fun SettingsDelegate.toggleAllowLanAccess(enabled: Boolean) {
    val error = reloadRunningConfig()
    viewModel.showToast(
        when {
            error != null -> viewModel.string(R.string.v2_clash_allow_lan_apply_failed, error)
            enabled -> viewModel.string(R.string.v2_clash_allow_lan_enabled_live, 17890)
            else -> viewModel.string(R.string.v2_clash_allow_lan_disabled_live)
        },
    )
}

/**
 * Has the running core reload its config, which now carries the changed preference; gives the
 * error text when the reload fails, or null when it took.
 */
internal fun SettingsDelegate.reloadRunningConfig(): String? {
    val result = viewModel.apiClient.call("reloadRuntimeConfig", emptyMap())
        ?: return "Runtime control provider is unavailable."
    return if (result.isSuccess()) null else result.getString("message") ?: "Runtime config reload failed."
}
