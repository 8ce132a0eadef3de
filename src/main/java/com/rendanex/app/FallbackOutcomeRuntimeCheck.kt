/*
 * Asks the runtime control repository to test a proxy's delay within a group and turns the reply
 * into either ProxyDelaySuccess or FailureMessage.
 */
package com.rendanex.app

import com.rendanex.core.FailureMessage
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.ProxyDelaySuccess
import com.rendanex.core.SealedStateMarker
import com.rendanex.service.VpnControllerManager

internal suspend fun ControllerDelegate.fallbackOutcomeRuntimeCheck(
        runtime: PreparedRuntime,
        fallbackGroupName: String,
        proxyName: String,
        testUrl: String,
        timeoutMs: Int,
): SealedStateMarker {
	warmUpService()
	val repository = VpnControllerManager.runtimeControlRepository.inner
	// A null result from invokeControl is reported as an unavailable provider, returned as a
	// failure value rather than thrown.
	val bridgeResult = repository.invokeControl("testProxyDelay", mapOf("groupName" to fallbackGroupName, "proxyName" to proxyName))
		?: return FailureMessage("Runtime control provider is unavailable.")

	if (!bridgeResult.isSuccess()) {
		// The bridge's own message is preferred; the fallback text names the proxy.
		return FailureMessage(bridgeResult.getString("message") ?: "Failed to test proxy delay for '$proxyName'.")
	}

	val delayMs = bridgeResult.getInteger("delayMs")
	// Success needs both a successful call and an integer delayMs; a successful reply without
	// delayMs still becomes a failure.
	return if (delayMs != null) {
		ProxyDelaySuccess(
			proxyName = proxyName,
			delayMs = delayMs,
			message = bridgeResult.getString("message") ?: "Delay test finished for proxy '$proxyName'.",
		)
	} else {
		FailureMessage(bridgeResult.getString("message") ?: "Runtime delay test did not return a latency value for '$proxyName'.")
	}
}
