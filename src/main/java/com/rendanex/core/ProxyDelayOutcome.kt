/*
 * What one proxy delay probe gives: ProxyDelaySuccess with the delay, or FailureMessage.
 */
package com.rendanex.core

typealias ProxyDelayOutcome = SealedStateMarker
