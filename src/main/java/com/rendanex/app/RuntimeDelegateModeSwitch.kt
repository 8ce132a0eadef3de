/*
 * The live mode switch that RuntimeDelegate.switchLiveRuntimeMode runs: it asks the running core,
 * through the runtime control provider, to reload in the target mode, then selects the preferred
 * node in the GLOBAL group. Also the controller connection state the switch drops.
 */
package com.rendanex.app

import com.rendanex.core.CoreRuntimeRepository
import com.rendanex.core.GroupSuccess
import com.rendanex.core.ModeSuccess
import com.rendanex.core.PlaceholderMarker
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.RuntimeFailure
import com.rendanex.core.StatusFailure
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Whether the controller answered last time it was asked, with the error it gave if not. */
data class ControllerConnectionState(
    val isConnected: Boolean = false,
    val lastError: String? = null,
)

/**
 * ModeSuccess when the core runs in the target mode afterwards, else StatusFailure with the
 * provider's reason. The provider saves the prepared runtime with the new mode once the reload
 * succeeds. The node is selected after the reload, which builds the core's groups anew; a failed
 * selection is shown as the error, yet the mode has changed.
 */
suspend fun CoreRuntimeRepository.switchMode(
    runtime: PreparedRuntime,
    mode: RuntimeMode,
    preferredNode: String?,
): PlaceholderMarker = withContext(Dispatchers.IO) {
    val control = VpnControllerManager.runtimeControlRepository
    val reply = control.invokeControl("patchMode", mapOf("modeName" to mode.name))
    if (reply == null || !reply.isSuccess()) {
        return@withContext StatusFailure(reply?.getString("message") ?: "Runtime control provider is unavailable.")
    }
    if (preferredNode != null) {
        when (val selected = control.selectProxy(runtime, "GLOBAL", preferredNode)) {
            is GroupSuccess -> VpnControllerManager.runtimeSelectionStore.putSelection(runtime.profileKey, "GLOBAL", preferredNode)
            is RuntimeFailure -> VpnControllerManager.updateRuntimeStatus { it.copy(errorMessage = selected.message) }
        }
    }
    ModeSuccess(mode, reply.getString("message") ?: "Runtime mode switched to ${mode.name}.")
}
