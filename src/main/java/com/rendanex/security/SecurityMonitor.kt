/*
 * Runs the device security check for the start screen and keeps repeating it while the app is
 * open: a first check at once (SecurityStartProbe), then one a minute (SecurityStartLoop). Every
 * result goes to the listener with its verdict, so a device that turns unsafe later is caught too.
 */
package com.rendanex.security

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SecurityMonitor(
    private val context: Context,
    private val onResult: (result: SecurityCheckResult, safe: Boolean) -> Unit,
) {
    /** The last result, null until the first check has run. */
    @Volatile
    var lastResult: SecurityCheckResult? = null
        private set

    /** Runs one check off the main thread and reports it. */
    suspend fun checkNow(): SecurityCheckResult {
        val result = withContext(Dispatchers.IO) { SecurityChecker.check(context) }
        lastResult = result
        onResult(result, SecurityChecker.isSafe(result))
        return result
    }

    /** The first check, then one a minute for as long as scope lives. */
    fun start(scope: CoroutineScope): Job = scope.launch {
        SecurityStartProbe(this@SecurityMonitor).run()
        SecurityStartLoop(this@SecurityMonitor).run(this)
    }
}
