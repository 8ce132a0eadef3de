/*
 * Outcome of NinjaCoreBridge.startTun: the core accepted the TUN descriptor (with the tunnel state it
 * reported afterwards, null when blank), or a failure message. The service names the two cases
 * TunStarted and TunStartFailed.
 */
package com.rendanex.core

sealed interface TunStartResult {
    data class Success(val tunnelState: String?) : TunStartResult

    data class Failure(val message: String) : TunStartResult
}

typealias TunStarted = TunStartResult.Success

typealias TunStartFailed = TunStartResult.Failure
