/*
 * Forwards every geo-data-flow value to the view model through collector selector 3.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager

suspend inline fun collectGeoData(mgr: VpnControllerManager, viewModel: MainViewModel) {
    mgr.geoData.collect(ViewModelStateCollector(viewModel, 3))
}
