/*
 * Runs the delay sweep for one named group's proxies inside a child coroutine scope, so the call
 * returns only after every coroutine started in that scope finishes.
 */
package com.rendanex.app

import com.rendanex.core.PreparedRuntime
import kotlinx.coroutines.coroutineScope
import logging.AppLog

internal suspend fun ControllerDelegate.testControllerGroupDelayTask(
    groupName: String,
    proxyNames: List<String>,
    runtime: PreparedRuntime,
) {
    AppLog.counter
    proxyNames.size
    coroutineScope { this@testControllerGroupDelayTask.runControllerGroupDelaySweep(proxyNames, groupName, runtime) }
}
