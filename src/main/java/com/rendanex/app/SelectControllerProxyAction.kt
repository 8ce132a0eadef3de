/*
 * Switches a proxy group's selection through the controller on Dispatchers.IO, then reflects the
 * result in app state. On success it saves the choice, reloads the stored selections into
 * eventsState, sets the matching group's current proxy in coreState, emits a toast and refreshes
 * the selectors. On failure only the loading flag, status line and error message change.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.core.GroupSuccess
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.RuntimeFailure
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun ControllerDelegate.selectControllerProxyAction(
    runtime: PreparedRuntime,
    groupName: String,
    proxyName: String,
) {
    // Only the controller call runs on the IO dispatcher; the state updates below run back on the
    // caller's context.
    when (val outcome = withContext(Dispatchers.IO) { selectProxyOutcome(runtime, groupName, proxyName) }) {
        is GroupSuccess -> {
            VpnControllerManager.runtimeSelectionStore.putSelection(runtime.profileKey, groupName, proxyName)
            // Mirror the choice into the GLOBAL group unless it is a direct connection.
            if (!proxyName.startsWith("DIRECT")) {
                // For example, "DIRECT" or "DIRECT-1" is saved for groupName only, while any other
                // name is saved twice.
                VpnControllerManager.runtimeSelectionStore.putSelection(runtime.profileKey, "GLOBAL", proxyName)
            }
            // The whole store content is reloaded after both saves rather than patched in place,
            // so the saved selections include the GLOBAL mirror.
            viewModel.uiState.value = viewModel.currentState().copy(
                savedGroupSelections = VpnControllerManager.runtimeSelectionStore.loadSelections(runtime.profileKey),
            )
            VpnControllerManager.coreState.update { page ->
                page.copy(
                    isLoading = false,
                    statusLine = outcome.message,
                    groups = page.groups.map { group ->
                        if (group.name == groupName) {
                            // Only the group whose name equals groupName changes; if no group
                            // matches, the list is unchanged.
                            group.copy(current = proxyName)
                        } else {
                            group
                        }
                    },
                    errorMessage = null,
                )
            }
            VpnControllerManager.toastEvents.tryEmit(
                VpnControllerManager.getAppString(R.string.toast_controller_group_switched, groupName, proxyName),
            )
            refreshControllerSelectors()
        }

        is RuntimeFailure -> {
            // Groups are left as they were, so the previous current proxy stays shown.
            VpnControllerManager.coreState.update { page ->
                page.copy(
                    isLoading = false,
                    statusLine = VpnControllerManager.getAppString(R.string.status_controller_selector_switching_failed),
                    errorMessage = outcome.message,
                )
            }
        }
    }
}
