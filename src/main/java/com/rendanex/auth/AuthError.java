/*
 * Marker interface with no members, implemented by AuthFailure and NetworkFailure; the sign-in
 * results are also AuthOutcomes.
 */
package com.rendanex.auth;

public interface AuthError extends AuthOutcome {
}
