/*
 * Marker interface with no members, implemented by AuthFailure and NetworkFailure.
 */
package com.rendanex.auth;

public interface AuthError {
}
