/*
 * Reapplies the runtime through the coordinator as a manual apply.
 */
package com.rendanex.aiplus

internal suspend fun recoverHeartbeat() {
    AIPlusRuntimeCoordinator.apply(reload = true)
}
