/*
 * A ScreenMarker carrying one ShellTab, the kind of marker ThemeRenderer kind 0 passes to
 * OverlayNavigation.applyNavigation.
 */
package com.rendanex.v2.ui.screen;

public final class SelectTab implements ScreenMarker {

    public final ShellTab tab;

    public SelectTab(ShellTab tab) {
        this.tab = tab;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectTab)) {
            return false;
        }
        SelectTab other = (SelectTab) o;
        // Enum constants are singletons, so == compares tabs exactly; two markers for the same tab
        // are equal and hash alike through tab.hashCode().
        return tab == other.tab;
    }

    @Override
    public final int hashCode() {
        return tab.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectTab(tab=" + tab + ")";
    }
}
