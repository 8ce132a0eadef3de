/*
 * Start-up security step that holds an optional SecurityMonitor and runs one suspend call.
 */
package com.rendanex.security

internal class SecurityStartProbe(private val owner: SecurityMonitor?) {
    suspend fun run() {
        // Without a monitor there is nothing to check for, which is an error, not a pass.
        (owner ?: throw NullPointerException("no security monitor")).checkNow()
    }
}
