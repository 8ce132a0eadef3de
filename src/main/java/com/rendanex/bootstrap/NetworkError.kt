/*
 * ClientOutcome case for a call that failed in transport or stayed busy through every attempt.
 */
package com.rendanex.bootstrap

data class NetworkError(val message: String) : ClientOutcome
