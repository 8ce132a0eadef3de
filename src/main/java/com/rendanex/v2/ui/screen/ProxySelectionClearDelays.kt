/*
 * Empties remembered delay results when no live runtime exists, and otherwise leaves them
 * unchanged.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal fun ProxySelectionClearDelays(
    hasLiveRuntime: Boolean,
    delayMemoryByName: SnapshotStateMap<String, ProxyDelaySnapshot>
) {
    if (!hasLiveRuntime) {
        delayMemoryByName.clear()
    }
}
