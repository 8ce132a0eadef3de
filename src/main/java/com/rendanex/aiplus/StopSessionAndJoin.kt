/*
 * Runs the session delete in the coordinator's scope and suspends until that job completes.
 */
package com.rendanex.aiplus

import kotlinx.coroutines.launch

internal suspend fun stopSessionAndJoin(client: AIPlusClient, current: AIPlusSession) {
    val job = AIPlusRuntimeCoordinator.scope.launch { deleteSession(client, current) }
            job.join()
}
