/*
 * Runs the proxy delay sweep for the given names inside a child coroutine scope and returns its
 * outcome markers keyed by string.
 */
package com.rendanex.app

import com.rendanex.core.PreparedRuntime
import com.rendanex.core.SealedStateMarker
import kotlinx.coroutines.coroutineScope

internal suspend fun ControllerDelegate.testAllControllerGroupOutcomes(
    proxyNames: List<String>,
    runtime: PreparedRuntime,
): Map<String, SealedStateMarker> = coroutineScope { this@testAllControllerGroupOutcomes.runControllerProxyDelaySweep(proxyNames, runtime) }
