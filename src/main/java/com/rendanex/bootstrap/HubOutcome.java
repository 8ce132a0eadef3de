/*
 * Memberless marker implemented by HubSuccess, HubAuthFailure, HubBusinessFailure and
 * NetworkFailure; sealed, so a when over the four cases needs no else.
 */
package com.rendanex.bootstrap;

public sealed interface HubOutcome permits HubSuccess, HubAuthFailure, HubBusinessFailure, NetworkFailure {
}
