/*
 * Suspending helpers for the screen's side effects: each either forwards a ViewAction through
 * onIntent only when its guard conditions hold, or feeds realtime byte rates into snapshot-state
 * histories through appendThroughputSample.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.rendanex.v2.ui.vm.TestControllerProxyDelay
import com.rendanex.v2.ui.vm.TrafficLogFallbackIntent
import com.rendanex.v2.ui.vm.ViewAction
import kotlinx.coroutines.delay

internal suspend fun trafficLogFallbackIntent(
    needsTrafficLogFallback: Boolean,
    onIntent: (ViewAction) -> Unit
) {
    if (!needsTrafficLogFallback) return
    onIntent(TrafficLogFallbackIntent)
}

internal suspend fun testControllerProxyDelay(
    tunnelReady: Boolean,
    activeProxyName: String?,
    onIntent: (ViewAction) -> Unit,
    activeGroupName: String?
) {
    // Both guards return before the 1.5-second delay, so no delay test is sent while the tunnel is
    // down or no proxy is selected; a null group is sent as an empty string.
    if (!tunnelReady) return
    if (activeProxyName.isNullOrBlank()) return
    delay(1_500)
    onIntent(
        TestControllerProxyDelay(
            groupName = activeGroupName.orEmpty(),
            proxyName = activeProxyName
        )
    )
}

internal suspend fun throughputDownAndUpLoop(
    downHistory: SnapshotStateList<Float>,
    downRealtimeBytesPerSecond: Long,
    upHistory: SnapshotStateList<Float>,
    upRealtimeBytesPerSecond: Long
) {
    // Never returns on its own: it runs until its coroutine is cancelled, appending one down
    // sample and one up sample each second.
    while (true) {
        appendThroughputSample(downHistory, downRealtimeBytesPerSecond)
        appendThroughputSample(upHistory, upRealtimeBytesPerSecond)
        delay(1_000)
    }
}

internal suspend fun throughputDownSample(
    downHistory: SnapshotStateList<Float>,
    downRealtimeBytesPerSecond: Long
) {
    appendThroughputSample(downHistory, downRealtimeBytesPerSecond)
}

internal suspend fun throughputUpSample(
    upHistory: SnapshotStateList<Float>,
    upRealtimeBytesPerSecond: Long
) {
    appendThroughputSample(upHistory, upRealtimeBytesPerSecond)
}
