/*
 * Waits at most four seconds for the session stop and returns null if that time runs out.
 */
package com.rendanex.aiplus

import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun stopSessionWithTimeout(client: AIPlusClient, current: AIPlusSession): Unit? {
    return withTimeoutOrNull(4_000L) { stopSessionAndJoin(client, current) }
}
