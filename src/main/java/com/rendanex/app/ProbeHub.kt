/*
 * Times one hub handshake on the monotonic clock and reports the result to a shared race channel.
 */
package com.rendanex.app

import android.os.SystemClock
import com.rendanex.bootstrap.ProbeSuccess
import kotlinx.coroutines.channels.Channel

// Times a handshake with one hub and reports the outcome to the race channel.
internal suspend fun BootstrapDelegate.probeHub(
    results: Channel<RaceResult>,
    addr: String,
) {
    val t = SystemClock.elapsedRealtime()
    // A thrown handshake becomes null and counts as failed, but its elapsed time is still
    // reported.
    val result = runCatching { hubClient.handshake(addr) }.getOrNull()
    val ms = SystemClock.elapsedRealtime() - t
    // trySend never suspends, so a full or closed channel drops the result.
    results.trySend(
        RaceResult(addr = addr, elapsedMs = ms, success = result is ProbeSuccess),
    )
}
