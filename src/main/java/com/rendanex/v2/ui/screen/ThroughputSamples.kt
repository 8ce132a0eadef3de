/*
 * The surf tab's throughput histories: one sample per second of the realtime rate, the newest
 * last, as many as the sparkline draws (SparklineDrawer's 32 slots).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList

/** How many samples a history keeps. */
const val THROUGHPUT_HISTORY_SIZE = 32

/** Appends [bytesPerSecond] (negative counts as 0) and drops the oldest samples beyond the limit. */
fun appendThroughputSample(history: SnapshotStateList<Float>, bytesPerSecond: Long) {
    history.add(bytesPerSecond.coerceAtLeast(0L).toFloat())
    while (history.size > THROUGHPUT_HISTORY_SIZE) history.removeAt(0)
}
