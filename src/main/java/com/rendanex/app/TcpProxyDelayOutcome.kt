/*
 * Measures one proxy's delay by timing a TCP connect to the server and port listed in its catalog
 * entry. The caller's semaphore bounds how many measurements run at once. The result pairs the
 * proxy name with a success carrying the milliseconds, or with a failure labelled as a timeout.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.core.FailureMessage
import com.rendanex.core.ProxyDelaySuccess
import com.rendanex.core.SealedStateMarker
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun ControllerDelegate.tcpProxyDelayOutcome(
    limit: Semaphore,
    catalog: Map<String, ProxyEntry>,
    proxyName: String,
): Pair<String, SealedStateMarker> = limit.withPermit {
    val entry = catalog[proxyName]
    // A blank server counts as no server.
    val host = entry?.server?.takeUnless { it.isBlank() }
    val port = entry?.port
    // A name missing from the catalog, or an entry without a host or port, skips the connection
    // attempt and becomes a timeout failure. A null result from measureTcpConnectMs is reported
    // the same way.
    val ms =
        if (host != null && port != null) {
            measureTcpConnectMs(host, port)
        } else {
            null
        }
    val delayMs = ms
    val outcome: SealedStateMarker =
        if (delayMs != null) {
            ProxyDelaySuccess(
                proxyName = proxyName,
                delayMs = delayMs,
                message = VpnControllerManager.getAppString(R.string.status_delay_test_updated_for_proxy, proxyName),
            )
        } else {
            FailureMessage(VpnControllerManager.getAppString(R.string.delay_label_timeout))
        }
    proxyName to outcome
}
