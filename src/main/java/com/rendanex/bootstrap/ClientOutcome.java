/*
 * Memberless marker implemented by ClientSuccess, ClientAuthFailure and ClientBusinessFailure.
 */
package com.rendanex.bootstrap;

public interface ClientOutcome {
}
