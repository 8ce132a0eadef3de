/*
 * Shows one message after the DNS leak guard toggle, preferring the runtime coordinator's apply
 * error over the enabled or disabled notice.
 */
package com.rendanex.app

import com.rendanex.R

internal suspend fun SettingsDelegate.toggleDnsLeakGuard(enabled: Boolean) {
    val error = reloadRunningConfig()
    viewModel.showToast(
        when {
            error != null -> viewModel.string(R.string.v2_clash_dns_leak_guard_apply_failed, error)
            enabled -> viewModel.string(R.string.v2_clash_dns_leak_guard_enabled_live)
            else -> viewModel.string(R.string.v2_clash_dns_leak_guard_disabled_live)
        },
    )
}
