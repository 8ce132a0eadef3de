/*
 * Forwards every events-state value to the view model through collector selector 8.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager

suspend inline fun collectEvents(mgr: VpnControllerManager, viewModel: MainViewModel) {
    mgr.eventsState.collect(ViewModelStateCollector(viewModel, 8))
}
