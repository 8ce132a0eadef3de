/*
 * Collects the core flow with a g_2 built from the view model, 2 and the manager.
 */
package com.rendanex.app

import androidx.compose.material.ripple.g_2
import com.rendanex.service.VpnControllerManager

suspend inline fun collectCoreState(mgr: VpnControllerManager, viewModel: MainViewModel) {
    mgr.coreFlow.collect(g_2(viewModel, 2, mgr))
}
