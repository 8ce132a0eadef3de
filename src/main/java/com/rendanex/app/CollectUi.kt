/*
 * Forwards every UI-flow value to the view model through collector selector 4.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager

suspend inline fun collectUi(mgr: VpnControllerManager, viewModel: MainViewModel) {
    mgr.yamlPreview.collect(ViewModelStateCollector(viewModel, 4))
}
