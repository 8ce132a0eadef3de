/*
 * Forwards every mode-state value to the view model through collector selector 5.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager

suspend inline fun collectMode(mgr: VpnControllerManager, viewModel: MainViewModel) {
    mgr.runtimeMode.collect(ViewModelStateCollector(viewModel, 5))
}
