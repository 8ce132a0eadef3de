/*
 * Runs the runtime fallback delay check on Dispatchers.IO and returns its SealedStateMarker
 * unchanged, with the caller's context restored once the check finishes.
 */
package com.rendanex.app

import com.rendanex.core.PreparedRuntime
import com.rendanex.core.SealedStateMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ControllerDelegate.fallbackOutcome(
        runtime: PreparedRuntime,
        fallbackGroupName: String,
        proxyName: String,
        testUrl: String,
        timeoutMs: Int,
): SealedStateMarker =
        withContext(Dispatchers.IO) {
                // The coroutine suspends until this call returns, so any blocking work inside it
                // occupies an IO thread instead of the caller's.
                fallbackOutcomeRuntimeCheck(
                        runtime = runtime,
                        fallbackGroupName = fallbackGroupName,
                        proxyName = proxyName,
                        testUrl = testUrl,
                        timeoutMs = timeoutMs,
                )
        }
