/*
 * Refreshes the subscription through the hub, reports a failure that has an error, then always
 * refreshes nodes.
 */
package com.rendanex.app

import com.rendanex.R

internal suspend fun SettingsDelegate.togglePreResolveNodes() {
    val (refreshed, refreshError) = viewModel.overviewDelegate.refreshSubscriptionViaHub()
    if (!refreshed && refreshError != null) {
        viewModel.showToast(viewModel.string(R.string.v2_clash_pre_resolve_refresh_failed, refreshError))
    }
    viewModel.runtimeDelegate.prepareRuntimeConfig()
}
