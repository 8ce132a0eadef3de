/*
 * Value type keyed by one string. equals compares officialSite, and toString appends fixed text
 * for three further labels that come from no field.
 */
package com.rendanex.v2.ui.screen;

public final class AboutLinks {
    public final String officialSite;

    public AboutLinks(String officialSite) {
        this.officialSite = officialSite;
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof AboutLinks)) {
                return false;
            }
            AboutLinks other = (AboutLinks)object;
            if (!this.officialSite.equals(other.officialSite)) return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash folds the same constant in three times after the site's hash, so it depends
        // only on officialSite, which keeps it consistent with equals.
        return ((this.officialSite.hashCode() * 31 + 58283947) * 31 + 58283947) * 31 + 58283947;
    }

    public final String toString() {
        return "AboutLinks(officialSite=" + this.officialSite + ", terms=https://app.example/privacy.html, privacy=https://app.example/privacy.html, licenses=https://app.example/privacy.html)";
    }
}
