/*
 * The live mode switch that RuntimeDelegate.switchLiveRuntimeMode runs: it asks the running core,
 * through the runtime control provider, to reload in the target mode, then selects the preferred
 * node in the GLOBAL group. Also the controller connection state the switch drops.
 */
package com.rendanex.app

import com.rendanex.core.CoreRuntimeRepository
import com.rendanex.core.GroupSuccess
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.RuntimeFailure
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Whether the controller answered last time it was asked, with the error it gave if not. */
data class ControllerConnectionState(
    val isConnected: Boolean = false,
    val lastError: String? = null,
)

/**
 * True when the core runs in the target mode afterwards. The provider saves the prepared runtime
 * with the new mode once the reload succeeds. The node is selected after the reload, which builds
 * the core's groups anew; a failed selection is shown as the error, yet the mode has changed.
 */
suspend fun CoreRuntimeRepository.switchMode(
    runtime: PreparedRuntime,
    mode: RuntimeMode,
    preferredNode: String?,
): Boolean = withContext(Dispatchers.IO) {
    val control = VpnControllerManager.runtimeControlRepository
    val reply = control.invokeControl("patchMode", mapOf("modeName" to mode.name))
    if (reply == null || !reply.isSuccess()) {
        val message = reply?.getString("message") ?: "Runtime control provider is unavailable."
        VpnControllerManager.updateRuntimeStatus { it.copy(errorMessage = message) }
        return@withContext false
    }
    if (preferredNode != null) {
        when (val selected = control.selectProxy(runtime, "GLOBAL", preferredNode)) {
            is GroupSuccess -> VpnControllerManager.runtimeSelectionStore.putSelection(runtime.profileKey, "GLOBAL", preferredNode)
            is RuntimeFailure -> VpnControllerManager.updateRuntimeStatus { it.copy(errorMessage = selected.message) }
        }
    }
    true
}
