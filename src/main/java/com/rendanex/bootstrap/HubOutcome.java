/*
 * Memberless marker implemented by HubSuccess, HubAuthFailure and HubBusinessFailure.
 */
package com.rendanex.bootstrap;

public interface HubOutcome {
}
