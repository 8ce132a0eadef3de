/*
 * Declares an empty interface that adds no methods for implementers.
 */
package com.rendanex.v2.ui.screen;

public interface ScreenMarker {
}
