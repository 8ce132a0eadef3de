/*
 * Tests a proxy's delay within a group through queryControllerProxyDelay and writes the outcome
 * into the core state through VpnControllerManager.updateCoreState, keyed by a "proxy:group:name"
 * status origin, while the delegate's pending flag limits retries.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.core.FailureMessage
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.ProxyDelaySuccess
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.delay

internal suspend fun ControllerDelegate.testControllerProxyDelayAction(
	effectiveGroupName: String,
	proxyName: String,
	runtime: PreparedRuntime,
) {
	val firstOutcome = queryControllerProxyDelay(runtime = runtime, groupName = effectiveGroupName, proxyName = proxyName)
	// A failed first query is retried once after a short pause, unless a retry is already pending.
	val finalOutcome = if (firstOutcome is FailureMessage && !pending) {
		// Set before the pause; this function clears it only on success, so after a failed retry,
		// later failures skip the retry until a delay test succeeds.
		pending = true
		delay(2000L)
		queryControllerProxyDelay(runtime = runtime, groupName = effectiveGroupName, proxyName = proxyName)
	} else {
		firstOutcome
	}

	when (finalOutcome) {
		is ProxyDelaySuccess -> {
			pending = false
			val statusOrigin = "proxy:$effectiveGroupName:$proxyName"
			warmUpService()
			// The message is built once here and uses the proxy name from the result.
			val message = VpnControllerManager.getAppString(R.string.status_delay_test_updated_for_proxy, finalOutcome.proxyName)
			VpnControllerManager.updateCoreState(
				RuleSetTransform(this, effectiveGroupName, finalOutcome.proxyName, message, statusOrigin, emptySet(), finalOutcome.delayMs),
			)
		}
		is FailureMessage -> {
			// On failure the proxy entry is updated without a delay value, and pending is
			// left as it is.
			VpnControllerManager.updateCoreState {
				ProxyStateTransform(this@testControllerProxyDelayAction, effectiveGroupName, proxyName, finalOutcome.message, "proxy:$effectiveGroupName:$proxyName", emptySet()).invoke(this) as ControllerUiState
			}
		}
	}
}
