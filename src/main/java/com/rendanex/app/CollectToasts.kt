/*
 * Forwards every toast-flow value to the view model through collector selector 1.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager

suspend inline fun collectToasts(mgr: VpnControllerManager, viewModel: MainViewModel) {
    mgr.toastFlow.collect(ViewModelStateCollector(viewModel, 1))
}
