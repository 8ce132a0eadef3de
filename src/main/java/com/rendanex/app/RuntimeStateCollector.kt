/*
 * Turns each emitted UI state into work on the shared controller fields in VpnControllerManager.
 * In mode 0, a ready core with a controller address keeps exactly one diagnostics polling job tied
 * to that address, and an inactive service cancels controller work. In any other mode, it consumes
 * a needsRefresh flag and asks the connection manager to refresh selectors. The job and address
 * live on VpnControllerManager, so every instance shares them.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// -- ViewModel 状态收集器 --

// mode 0 collects CoreRuntimeUiState, any other mode collects ControllerUiState
internal class RuntimeStateCollector(
    private val viewModel: MainViewModel,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if a value of another type reaches this mode.
                val state = value as CoreRuntimeUiState
                val addr = state.controllerAddress
                if (state.isCoreReady && addr != null) {
                    VpnControllerManager.init(viewModel.app)
                    // A live job already bound to addr ends the call here, so repeated emissions
                    // of the same address leave polling untouched.
                    if (VpnControllerManager.statusJob?.isActive == true) {
                        VpnControllerManager.init(viewModel.app)
                        if (VpnControllerManager.pendingControllerAddress == addr) {
                            return
                        }
                    }
                    val delegate = viewModel.controllerDelegate
                    // Restart diagnostics polling unless it is already running for this address
                    if (VpnControllerManager.statusJob?.isActive != true ||
                        VpnControllerManager.pendingControllerAddress != addr
                    ) {
                        // The old job is cancelled and the address is replaced before launching,
                        // so only one polling job is tracked. For example, moving from address A
                        // to B cancels A's job and starts one for B.
                        VpnControllerManager.statusJob?.cancel()
                        VpnControllerManager.statusJob = null
                        VpnControllerManager.pendingControllerAddress = null
                        VpnControllerManager.pendingControllerAddress = addr
                        VpnControllerManager.statusJob = VpnControllerManager.scope.launch {
                            delegate.pollControllerDiagnostics(this)
                        }
                    }
                } else if (!state.isServiceActive) {
                    // This branch is reached only when the core is not ready or has no address. If
                    // the service is still active, nothing is done.
                    VpnControllerManager.init(viewModel.app)
                    VpnControllerManager.cancelProxyPolling()
                }
            }
            else -> {
                val c = value as ControllerUiState
                if (c.needsRefresh) {
                    VpnControllerManager.init(viewModel.app)
                    // The flag is cleared in coreState before refreshing, so each request is
                    // handled once.
                    VpnControllerManager.coreState.update { it.copy(needsRefresh = false) }
                    viewModel.controllerDelegate.refreshControllerSelectors()
                }
            }
        }
    }
}
