/*
 * Devices result for hub business or network failures, carrying the message.
 */
package com.rendanex.account

data class NetworkFailure(val message: String) : DevicesResult
