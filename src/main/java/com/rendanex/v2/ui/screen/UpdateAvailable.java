/*
 * Screen value that carries one AboutUpdateInfo and compares, hashes and prints through it. Two
 * instances are equal exactly when their infos are equal.
 */
package com.rendanex.v2.ui.screen;

public final class UpdateAvailable implements UiScreen {
    public final AboutUpdateInfo info;

    public UpdateAvailable(AboutUpdateInfo aboutUpdateInfo) {
        this.info = aboutUpdateInfo;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UpdateAvailable) {
            // Delegates to info.equals, so a null info throws here instead of comparing.
            return this.info.equals(((UpdateAvailable) other).info);
        }
        return false;
    }

    public int hashCode() {
        return this.info.hashCode();
    }

    public String toString() {
        return "UpdateAvailable(info=" + this.info + ")";
    }
}
