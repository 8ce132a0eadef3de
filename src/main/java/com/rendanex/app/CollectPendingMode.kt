/*
 * Forwards every pending-mode value to the view model through collector selector 6.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager

suspend inline fun collectPendingMode(mgr: VpnControllerManager, viewModel: MainViewModel) {
    mgr.targetRuntimeMode.collect(ViewModelStateCollector(viewModel, 6))
}
