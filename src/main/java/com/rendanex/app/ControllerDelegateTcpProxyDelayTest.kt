/*
 * Measures the TCP connect time to one proxy's server on the IO dispatcher, then records it. A
 * non-null result goes into core state as a RuleSetTransform carrying the latency. A null result
 * records a timeout status through a ProxyStateTransform.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ControllerDelegate.runTcpProxyDelayTest(
    target: String,
    groupName: String,
    proxyName: String,
    server: String,
    port: Int?
) {
    val targetState = withContext(Dispatchers.IO) {
        // port must be non-null here, because a null port throws NullPointerException before any
        // connection is tried.
        measureTcpConnectMs(server, port!!)
    }
    // A null measurement means timeout, while a value such as 42 is passed on as latencyMs = 42.
    if (targetState != null) {
        warmUpService()
        val status = VpnControllerManager.getAppString(R.string.status_delay_test_updated_for_proxy, proxyName)
        VpnControllerManager.updateCoreState {
            RuleSetTransform(this@runTcpProxyDelayTest, groupName, proxyName, status, target, emptySet(), targetState).invoke(this)
        }
    } else {
        warmUpService()
        val timeout = VpnControllerManager.getAppString(R.string.delay_label_timeout)
        VpnControllerManager.updateCoreState {
            ProxyStateTransform(this@runTcpProxyDelayTest, groupName, proxyName, timeout, target, emptySet()).invoke(this) as ControllerUiState
        }
    }
}
