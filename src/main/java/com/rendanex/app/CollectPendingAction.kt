/*
 * Forwards every pending-action value to the view model through collector selector 7.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager

suspend inline fun collectPendingAction(mgr: VpnControllerManager, viewModel: MainViewModel) {
    mgr.pendingAction.collect(ViewModelStateCollector(viewModel, 7))
}
