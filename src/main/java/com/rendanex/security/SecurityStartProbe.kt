/*
 * Start-up security step that holds an optional SecurityMonitor and runs one suspend call.
 */
package com.rendanex.security

internal class SecurityStartProbe(private val owner: SecurityMonitor?) {
    suspend fun run() {
        // The owning monitor is never attached here, so this step always fails.
        throw NullPointerException()
    }
}
