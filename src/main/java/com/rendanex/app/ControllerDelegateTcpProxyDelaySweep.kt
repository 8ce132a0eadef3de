/*
 * Runs a delay test across a list of proxies. collectSweepOutcomes starts one coroutine per proxy,
 * all sharing one semaphore, and gathers a map from name to state. runTcpProxyDelaySweep sorts
 * that map into full or partial success, publishes it through a ProxyStateTransform, and always
 * reports to the "all-proxies" group.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.core.FailureMessage
import com.rendanex.core.SealedStateMarker
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

internal suspend fun ControllerDelegate.collectSweepOutcomes(
    testableProxyNames: List<String>,
    catalog: Map<String, ProxyEntry>
): Map<String, SealedStateMarker> = coroutineScope {
    // At most 8 proxies are probed at the same time
    val limiter = Semaphore(8)
    // Each proxy gets its own async child, and awaitAll keeps the input order. With toMap, a
    // repeated name keeps only its last outcome, and an empty list gives an empty map.
    testableProxyNames.map { proxyName ->
        async { tcpProxyDelayOutcome(limiter, catalog, proxyName) }
    }.awaitAll().toMap()
}

internal suspend fun ControllerDelegate.runTcpProxyDelaySweep(
    testableProxyNames: List<String>,
    catalog: Map<String, ProxyEntry>
) {
    warmUpService()
    // These defaults hold while the sweep runs; if it throws, the catch block reports a failure
    // status with the error instead.
    var finalStatus = VpnControllerManager.getAppString(R.string.status_delay_test_finished_all_groups)
    var finalError: String? = null
    try {
        val proxyStates = withContext(Dispatchers.IO) {
            collectSweepOutcomes(testableProxyNames, catalog)
        }
        // Only FailureMessage outcomes count as failures. For example, 2 failures among 10 proxies
        // give the partial-failure status, with the first failure's message as the error.
        val failures = proxyStates.values.filterIsInstance<FailureMessage>()
        warmUpService()
        finalStatus = if (failures.isEmpty()) {
            VpnControllerManager.getAppString(R.string.status_delay_test_finished_all_groups)
        } else {
            VpnControllerManager.getAppString(R.string.status_delay_test_finished_partial_failures)
        }
        finalError = failures.firstOrNull()?.message
        val status = finalStatus
        val error = finalError.orEmpty()
        VpnControllerManager.updateCoreState {
            ProxyStateTransform(testableProxyNames.toSet(), status, error, proxyStates, this@runTcpProxyDelaySweep).invoke(this) as ControllerUiState
        }
    } catch (e: Exception) {
        finalStatus = VpnControllerManager.getAppString(R.string.status_delay_test_finished_partial_failures)
        finalError = e.message ?: e.toString()
        throw e
    } finally {
        setGroupSelected("all-proxies", finalStatus, finalError, false)
    }
}
