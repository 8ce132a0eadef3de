/*
 * One address's timing outcome: elapsed milliseconds and whether it succeeded.
 */
package com.rendanex.app

data class RaceResult(val addr: String, val elapsedMs: Long, val success: Boolean)
