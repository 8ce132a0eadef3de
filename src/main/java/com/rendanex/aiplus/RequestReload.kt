/*
 * Reloads the runtime while holding the coordinator's reload mutex, so reloads started here run
 * one at a time.
 */
package com.rendanex.aiplus

import com.rendanex.core.NinjaCoreBridge

internal suspend fun requestReload(coreBridge: NinjaCoreBridge) {
    AIPlusRuntimeCoordinator.mutex.lock(null)
    try {
        // With no app context it returns without reloading, and the finally block still unlocks.
        val context = AIPlusRuntimeCoordinator.appContext ?: return
        AIPlusRuntimeCoordinator.reloadRuntime(context, coreBridge)
    } finally {
        AIPlusRuntimeCoordinator.mutex.unlock(null)
    }
}
