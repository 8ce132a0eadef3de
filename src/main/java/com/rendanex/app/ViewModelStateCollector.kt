/*
 * Routes values from several flows into MainViewModel's UI state, with one collector per branch
 * index, and casts each emitted value to the type its branch expects. Each branch reads
 * currentState() and writes a copy back to uiState, so an update keeps the fields set by the
 * other branches. Branch 0 also updates the running flags on the AI+ and vnet delegates. It
 * launches their runtime-change handlers on VpnControllerManager.scope when a start or a new auth
 * failure is seen.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collects one state flow per branch and copies each emitted value into the
// view model's UI state; the core runtime branch also drives the AI+ and vnet delegates.
class ViewModelStateCollector(
    private val viewModel: MainViewModel,
    private val branch: Int,
) : FlowCollector<Any?> {
    /**
     * A value of the wrong type for its branch throws ClassCastException. The map cast in the last
     * branch is unchecked because of its generic type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                val coreRuntime = value as CoreRuntimeUiState
                viewModel.uiState.value = viewModel.currentState().copy(runtimeState = coreRuntime)
                val aiPlusDelegate = viewModel.aiPlusDelegate
                val wasRunning = aiPlusDelegate.isRunning
                // Running needs both flags. For example, an active service whose core is not ready
                // counts as stopped, which clears controlUrl below.
                val nowRunning = coreRuntime.isServiceActive && coreRuntime.isCoreReady
                // True only on the transition from not running to running.
                val lostControl = nowRunning && !wasRunning
                aiPlusDelegate.isRunning = nowRunning
                if (!nowRunning) {
                    aiPlusDelegate.controlUrl = null
                } else if (viewModel.currentState().aiPlusSettings.enabled &&
                    aiPlusDelegate.isAiPlusEnabled() &&
                    aiPlusDelegate.isClassAllowed()
                ) {
                    val currentStatus = coreRuntime.aiPlus.errorMessage
                    val isAuthFailure = currentStatus != null &&
                        AIPlusDelegate.authFailureCodes.any { currentStatus.contains(it, ignoreCase = true) }
                    // controlUrl holds the last auth-failure status seen. A repeat of the same
                    // failure string does not relaunch the handler, but a different failure string
                    // does.
                    val isTransition = lostControl || (isAuthFailure && currentStatus != aiPlusDelegate.controlUrl)
                    if (isTransition) {
                        if (isAuthFailure) {
                            aiPlusDelegate.controlUrl = currentStatus
                        }
                        // The handler is launched, not awaited, so emit returns without waiting
                        // for it.
                        VpnControllerManager.scope.launch {
                            aiPlusDelegate.onAiPlusRuntimeStateChanged(isAuthFailure)
                        }
                    }
                }
                val vnetDelegate = viewModel.vnetDelegate
                val vnetRtState = coreRuntime.vnet
                val vnetWasActive = vnetDelegate.enabledFlag
                // nowRunning already includes isCoreReady, so this always equals nowRunning.
                val vnetNowActive = nowRunning && coreRuntime.isCoreReady
                val vnetIsRelayChange = vnetNowActive && !vnetWasActive
                vnetDelegate.enabledFlag = vnetNowActive
                if (vnetNowActive &&
                    viewModel.currentState().vnetSettings.enabled &&
                    vnetDelegate.hasRelayAddress()
                ) {
                    val sub = viewModel.currentState().authState.session
                    // The tunnel is allowed when there is no session, when the session has vnet
                    // off, or when vnetMinProto is at most 1. For example, vnetMinProto 2 with
                    // vnet on blocks it.
                    val tunnelAllowed =
                        sub == null || !sub.vnetEnabled ||
                            1 >= sub.vnetMinProto
                    if (tunnelAllowed && vnetDelegate.isClassSufficient()) {
                        val isAuthFailedTransition =
                            vnetRtState.state == "auth_failed" && vnetRtState.state != vnetDelegate.lastError
                        if (vnetIsRelayChange || isAuthFailedTransition) {
                            if (isAuthFailedTransition) {
                                vnetDelegate.lastError = vnetRtState.state
                            }
                            VpnControllerManager.scope.launch {
                                vnetDelegate.onVnetRuntimeStateChanged(isAuthFailedTransition)
                            }
                        } else if (vnetRtState.state == "ready") {
                            if (vnetDelegate.lastError != null) {
                                vnetDelegate.lastError = null
                            }
                        }
                    }
                }
            }
            1 -> {
                val status = value as String
                // Status strings are passed to showToast instead of being copied into the
                // state here.
                viewModel.showToast(status)
            }
            2 -> {
                val dnsUi = value as ControllerDiagnosticsUiState
                viewModel.uiState.value = viewModel.currentState().copy(controllerDiagnosticsState = dnsUi)
            }
            3 -> {
                val geoUi = value as GeoDataUiState
                viewModel.uiState.value = viewModel.currentState().copy(geoDataState = geoUi)
            }
            4 -> {
                val yamlUi = value as RuntimeYamlPreviewUiState
                viewModel.uiState.value = viewModel.currentState().copy(runtimeYamlPreviewState = yamlUi)
            }
            5 -> {
                val mode = value as RuntimeMode
                viewModel.uiState.value = viewModel.currentState().copy(selectedMode = mode)
            }
            6 -> {
                val mode = value as RuntimeMode?
                // The requested (pending) mode comes from its own branch, separate from the active
                // runtimeMode, so the two can differ.
                viewModel.uiState.value = viewModel.currentState().copy(pendingModeSwitchTarget = mode)
            }
            7 -> {
                val warning = value as String
                viewModel.uiState.value = viewModel.currentState().copy(runtimeState = viewModel.currentState().runtimeState.copy(statusLine = warning))
            }
            else -> {
                val stats = value as Map<String, String>
                viewModel.uiState.value = viewModel.currentState().copy(savedGroupSelections = stats)
            }
        }
    }
}
