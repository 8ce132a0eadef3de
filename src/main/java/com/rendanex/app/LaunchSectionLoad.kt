/*
 * Starts one background load for a named overview section and hands a successful result to apply.
 * Auth failures and network failures are routed to their own handlers.
 */
package com.rendanex.app

import androidx.lifecycle.viewModelScope

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.panel.NetworkFailure
import com.rendanex.panel.PanelAuthFailure
import com.rendanex.panel.PanelMarker
import com.rendanex.panel.PanelSuccess
import kotlinx.coroutines.launch

internal fun OverviewDelegate.launchSectionLoad(
    section: String,
    apiHubClient: ApiHubClient,
    apiHubBase: String,
    load: suspend (ApiHubClient, String, AuthSession) -> PanelMarker,
    apply: (PanelMarker) -> Unit
) {
    viewModel.viewModelScope.launch {
        try {
            // Without a fresh session nothing loads, but the finally block still clears the
            // section.
            val session = ensureFreshSession() ?: return@launch
            when (val result = load(apiHubClient, apiHubBase, session)) {
                is PanelSuccess -> apply(result)
                is PanelAuthFailure -> setAuthError(result.message, false)
                is NetworkFailure -> viewModel.showToast(result.message)
            }
        } finally {
            // Removing the section in finally lets it be launched again after success, failure or
            // cancellation.
            launchedSections.remove(section)
        }
    }
}
