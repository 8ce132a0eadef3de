/*
 * Marker type with no members; AuthFailure and AuthSuccess implement it.
 */
package com.rendanex.panel;

public interface AuthResult {
}
