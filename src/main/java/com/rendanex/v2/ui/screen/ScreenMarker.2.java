/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.rendanex.v2.ui.screen;

public interface ScreenMarker {}
