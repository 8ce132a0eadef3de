/*
 * Runs the bootstrapper only once the blocking connectivity probe, moved to the IO dispatcher,
 * reports a connection.
 */
package com.rendanex.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.bootstrapAfterConnect(): Unit {
    val connected = withContext(Dispatchers.IO) { probeConnected() }
    if (!connected) {
        return
    }
    bootstrapDelegate.bootstrapHubs(false)
}
