/*
 * Marker interface with no members, implemented by Success and Failure.
 */
package com.rendanex.auth;

public interface AuthOutcome {
}
