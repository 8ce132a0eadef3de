/*
 * Immutable pair of the selected shell tab and an optional overlay page; the no-argument
 * constructor gives the Surf tab with no overlay.
 */
package com.rendanex.v2.ui.screen;

public final class ChromeState {
    public final ShellTab tab;
    public final OverlayPage overlay;

    public ChromeState(ShellTab tab, OverlayPage overlay) {
        // tab must be non-null, since getClass throws otherwise; overlay may be null.
        tab.getClass();
        this.tab = tab;
        this.overlay = overlay;
    }

    public ChromeState() {
        this(ShellTab.Surf, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChromeState)) {
            return false;
        }
        ChromeState chromeState = (ChromeState) obj;
        if (this.tab != chromeState.tab) {
            return false;
        }
        // Both fields compare by reference, and hashCode mixes the same two fields (31 times tab's
        // hash plus overlay's hash or 0), so equal states hash alike.
        return this.overlay == chromeState.overlay;
    }

    @Override
    public int hashCode() {
        int result = this.tab.hashCode() * 31;
        OverlayPage overlayPage = this.overlay;
        return result + (overlayPage == null ? 0 : overlayPage.hashCode());
    }

    @Override
    public String toString() {
        return "ChromeState(tab=" + this.tab + ", overlay=" + this.overlay + ")";
    }
}
