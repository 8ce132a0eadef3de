/*
 * Saves the overrides, and only when the save succeeds shuts the runtime down and waits for the
 * service to report inactive before the start goes ahead again (UiEvent.Dismiss).
 */
package com.rendanex.v2.ui.vm

import com.rendanex.R
import com.rendanex.vpn.VpnRuntimeStateBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 保存 Override；成功则停止 VPN，等待服务停止后 Dismiss。
 */
internal suspend fun NinjaV2ViewModel.confirmAndStopVpn(
    intent: SaveOverrides,
) {
    val ok = mainViewModel.settingsDelegate.saveOverrides(intent.overrides)
    // A failed save returns without stopping anything or closing.
    if (ok) {
        mainViewModel.runtimeDelegate.shutdownRuntime(
            mainViewModel.string(
                R.string.status_stopping_vpn_service_clearing_runtime,
            ),
        )
        // Waits at most 8 seconds for the bus to show the service inactive; on timeout the result
        // is null and the flow still continues.
        withTimeoutOrNull(8_000L) {
            VpnRuntimeStateBus.snapshotFlow.first { !it.isServiceActive }
        }
        // The fixed 600 ms pause also runs after a timeout, so dismissal always follows.
        delay(600L)
        events.send(UiEvent.Dismiss)
    }
}
