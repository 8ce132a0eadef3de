/*
 * Marker type with no members; AuthError implements it.
 */
package com.rendanex.panel;

public interface AuthOutcome {
}
