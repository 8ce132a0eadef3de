/*
 * Forwards every settings-flow value to the view model through collector selector 0, suspending
 * until the flow ends or is cancelled.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager

suspend inline fun collectSettings(mgr: VpnControllerManager, viewModel: MainViewModel) {
    mgr.runtimeStateFlow.collect(ViewModelStateCollector(viewModel, 0))
}
