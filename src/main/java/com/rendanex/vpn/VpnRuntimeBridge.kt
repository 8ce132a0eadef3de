/*
 * Attaches the app to the VPN runtime: builds VpnControllerManager's repositories for this process
 * and starts collecting the service snapshots that VpnRuntimeStateBus publishes, so the controller
 * flows follow the running service. The main view model calls attach once it starts; both steps
 * return early when they already ran.
 */
package com.rendanex.vpn

import android.app.Application
import com.rendanex.service.VpnControllerManager

object VpnRuntimeBridge {
    fun attach(application: Application) {
        VpnControllerManager.init(application)
        VpnControllerManager.startRuntimeObservation()
    }
}
