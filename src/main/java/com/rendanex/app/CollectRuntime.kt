/*
 * Forwards every runtime-flow value to the view model through collector selector 2.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager

suspend inline fun collectRuntime(mgr: VpnControllerManager, viewModel: MainViewModel) {
    mgr.runtimeInfo.collect(ViewModelStateCollector(viewModel, 2))
}
