/*
 * Pair of the selected shell tab and an optional overlay page (plus the page shown in it); the no-argument
 * constructor gives the Surf tab with no overlay.
 */
package com.rendanex.v2.ui.screen;

public final class ChromeState {
    public final ShellTab tab;
    // NinjaV2Content changes a copy's overlay and page before writing it back to its state.
    public OverlayPage overlay;
    public OverlayPage overlayPage;

    public ChromeState(ShellTab tab, OverlayPage overlay) {
        // tab must be non-null, since getClass throws otherwise; overlay may be null.
        tab.getClass();
        this.tab = tab;
        this.overlay = overlay;
    }

    public ChromeState() {
        this(ShellTab.Surf, null);
    }

    /** A new state with the same tab, overlay and page. */
    public ChromeState copy() {
        ChromeState copy = new ChromeState(this.tab, this.overlay);
        copy.overlayPage = this.overlayPage;
        return copy;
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
