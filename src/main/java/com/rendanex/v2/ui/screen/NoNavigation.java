/*
 * The ScreenMarker that leads nowhere: applied to the chrome it keeps the tab and closes any
 * overlay.
 */
package com.rendanex.v2.ui.screen;

public final class NoNavigation implements ScreenMarker {
    public static final NoNavigation INSTANCE = new NoNavigation();

    private NoNavigation() {
    }

    @Override
    public String toString() {
        return "NoNavigation";
    }
}
