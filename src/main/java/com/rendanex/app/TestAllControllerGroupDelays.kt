/*
 * Runs a delay test over all the given proxies on Dispatchers.IO and applies the outcomes to core
 * state through a ProxyStateTransform. Its status line reports either full success or partial
 * failures, and the first failure's message becomes the error. The finally block always calls
 * setGroupSelected for "all-proxies". If the sweep throws, that call gets the default "finished"
 * text and a null error.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.core.FailureMessage
import com.rendanex.core.PreparedRuntime
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

internal suspend fun ControllerDelegate.testAllControllerGroupDelaysTask(
    proxyNames: List<String>,
    runtime: PreparedRuntime,
) {
    AppLog.counter
    proxyNames.size
    var finalStatusText = VpnControllerManager.getAppString(R.string.status_delay_test_finished_all_groups)
    var finalErrorMessage: String? = null
    try {
        val outcomes = withContext(Dispatchers.IO) {
            testAllControllerGroupOutcomes(proxyNames, runtime)
        }
        // For example, if three proxies are tested and one outcome is a FailureMessage, the
        // partial-failures status is used with that failure's message.
        val failures = outcomes.values.filterIsInstance<FailureMessage>()
        val selectedNames = proxyNames.toSet()
        VpnControllerManager.updateCoreState {
            ProxyStateTransform(
                selectedNames,
                if (failures.isEmpty()) {
                    VpnControllerManager.getAppString(R.string.status_delay_test_finished_all_groups)
                } else {
                    VpnControllerManager.getAppString(R.string.status_delay_test_finished_partial_failures)
                },
                failures.firstOrNull()?.message.orEmpty(),
                outcomes,
                this@testAllControllerGroupDelaysTask,
            ).invoke(this) as ControllerUiState
        }
        // These repeat the statusLine and errorMessage choices above so that the finally block
        // reports the same result.
        finalStatusText = if (failures.isEmpty()) {
            VpnControllerManager.getAppString(R.string.status_delay_test_finished_all_groups)
        } else {
            VpnControllerManager.getAppString(R.string.status_delay_test_finished_partial_failures)
        }
        finalErrorMessage = failures.firstOrNull()?.message
    } finally {
        setGroupSelected("all-proxies", finalStatusText, finalErrorMessage, false)
    }
}
