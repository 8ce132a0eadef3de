/*
 * Other names the callers use for the hub's result types: the reply policy's ClientResult is the
 * ClientOutcome family, and HubSuccess and NetworkFailure are also read as ApiHubSuccess,
 * HubNetworkFailure and ApiHubNetworkFailure.
 */
package com.rendanex.bootstrap

typealias ClientResult = ClientOutcome

typealias ApiHubSuccess = HubSuccess

typealias HubNetworkFailure = NetworkFailure

typealias ApiHubNetworkFailure = NetworkFailure
