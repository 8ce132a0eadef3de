/*
 * Marker that carries the overlay page to open; two markers are equal when they hold the same page
 * instance.
 */
package com.rendanex.v2.ui.screen;

public final class OpenOverlay implements ScreenMarker {
    public final OverlayPage page;

    public OpenOverlay(OverlayPage page) {
        this.page = page;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenOverlay)) {
            return false;
        }
        // Compared with ==, not equals, so only the identical page object counts as a match.
        return this.page == ((OpenOverlay) other).page;
    }

    public int hashCode() {
        // A null page makes this throw NullPointerException, although equals would still work with
        // it.
        return this.page.hashCode();
    }

    public String toString() {
        return "OpenOverlay(page=" + this.page + ")";
    }
}
