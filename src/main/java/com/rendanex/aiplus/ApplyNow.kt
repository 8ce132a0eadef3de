/*
 * Triggers a non-manual apply through the coordinator, unlike heartbeat recovery, which applies
 * manually.
 */
package com.rendanex.aiplus

internal suspend fun applyNow() {
    AIPlusRuntimeCoordinator.apply(reload = false)
}
