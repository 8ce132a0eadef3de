/*
 * Marker type with no members; AuthDenied implements it.
 */
package com.rendanex.panel;

public interface AuthState {
}
