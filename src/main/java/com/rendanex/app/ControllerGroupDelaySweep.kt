/*
 * Runs a delay test through the controller for every proxy in a group that isn't a builtin
 * outbound, and posts the results to the group. It first marks the group as loading under a
 * "group:"-prefixed key and marks its proxies as testing (ControllerStatusAction). Then it
 * queries the group delay and posts measured delays and missing proxies as separate updates. The
 * finally block clears the loading flag, carrying the last status and any error. The return is
 * null when every proxy got a delay, the timeout label when some did not, or an error message.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.core.GroupDelaySuccess
import com.rendanex.core.MessageFailure
import com.rendanex.core.PreparedRuntime
import com.rendanex.service.VpnControllerManager

internal suspend fun ControllerDelegate.runControllerGroupDelaySweep(
    proxyNames: List<String>,
    groupName: String,
    runtime: PreparedRuntime,
): String? {
    // Builtin outbounds are dropped and duplicates collapse, so ["a","b","a"] with no builtins
    // becomes {"a","b"}.
    val proxyNamesOnly = proxyNames.filterNot { isBuiltinOutbound(it) }.distinct().toSet()
    val inFlightKey = "group:$groupName"
    var inFlightStatus = VpnControllerManager.getAppString(R.string.status_testing_all_proxies_in_group, groupName)
    var inFlightError: String? = null
    // Returning here, before setGroupSelected runs, leaves no loading state behind for an empty
    // group.
    if (proxyNamesOnly.isEmpty()) {
        val msg = VpnControllerManager.getAppString(R.string.error_start_runtime_load_selectors_first)
        return msg
    }
    setGroupSelected(inFlightKey, inFlightStatus, null, isLoading = true)
    if (proxyNamesOnly.isNotEmpty()) {
        VpnControllerManager.updateCoreState { ControllerStatusAction(proxyNamesOnly, this@runControllerGroupDelaySweep, groupName).invoke(this) as ControllerUiState }
    }
    // The in-flight marker is cleared with the last status, however the sweep ends.
    try {
        when (val r = ControllerDelegate.queryControllerGroupDelay(this, runtime, groupName, proxyNamesOnly)) {
            is GroupDelaySuccess -> {
                // Delays for names outside the requested set are discarded, so the posts cover
                // only this sweep's proxies.
                val delays = r.delays.filterKeys { it in proxyNamesOnly }

                // Proxies the controller returned no delay for are reported as timed out.
                val missing = proxyNamesOnly.minus(delays.keys)
                // With requested {a,b,c} and delays for a and b, one post carries a and b with
                // their delays, and a second marks c alone with the timeout label.
                if (delays.isNotEmpty()) {
                    val ok = VpnControllerManager.getAppString(
                        R.string.status_testing_all_proxies_in_group, groupName
                    )
                    ControllerDelegate.postGroupUpdate(this, groupName, null, ok, null, delays, delays.keys)
                }
                if (missing.isNotEmpty()) {
                    ControllerDelegate.postGroupUpdate(
                        this,
                        groupName,
                        VpnControllerManager.getAppString(R.string.delay_label_timeout),
                        VpnControllerManager.getAppString(R.string.status_delay_test_finished_partial_failures),
                        null,
                        emptyMap(),
                        missing,
                    )
                }
                val ok = if (missing.isEmpty())
                    VpnControllerManager.getAppString(R.string.status_delay_test_updated_for_group, groupName)
                else
                    VpnControllerManager.getAppString(R.string.status_delay_test_finished_partial_failures)
                // Stored so the finally block reports this outcome instead of the "testing"
                // status.
                inFlightStatus = ok
                val timeoutLabel =
                    if (missing.isEmpty()) null else VpnControllerManager.getAppString(R.string.delay_label_timeout)
                // A null return signals that every requested proxy got a delay.
                return timeoutLabel
            }

            is MessageFailure -> {
                val msg = VpnControllerManager.getAppString(R.string.status_controller_group_delay_test_failed)
                inFlightStatus = msg
                // Recorded so that clearing the loading flag carries the error.
                inFlightError = r.message
                // Every requested proxy receives the controller's error message as its label.
                ControllerDelegate.postGroupUpdate(this, groupName, r.message, msg, r.message, emptyMap(), proxyNamesOnly)
                return r.message
            }

            // ErrorResult is a Java interface; any other kind is reported by its text.
            else -> return r.toString()
        }
    } finally {
        setGroupSelected(inFlightKey, inFlightStatus, inFlightError, isLoading = false)
    }
}
