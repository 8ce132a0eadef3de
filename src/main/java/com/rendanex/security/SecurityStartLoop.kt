/*
 * Security loop bound to a SecurityMonitor that repeats only while the given coroutine scope is
 * active.
 */
package com.rendanex.security

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class SecurityStartLoop(private val owner: SecurityMonitor) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // 60000 ms is one minute; delay suspends, so cancelling the scope ends the wait early.
            delay(60000L)
            owner.checkNow()
        }
    }
}
