/*
 * Shows one message after the allow-LAN toggle: the runtime apply error if one exists, otherwise
 * an enabled or disabled notice.
 */
package com.rendanex.app

import com.rendanex.R

internal suspend fun SettingsDelegate.toggleAllowLanAccess(enabled: Boolean) {
    val error = viewModel.runtimeCoordinator.applyErrorMessage()
    viewModel.showToast(
        when {
            error != null -> viewModel.string(R.string.v2_clash_allow_lan_apply_failed, error)
            enabled -> viewModel.string(R.string.v2_clash_allow_lan_enabled_live, 17890)
            else -> viewModel.string(R.string.v2_clash_allow_lan_disabled_live)
        },
    )
}
