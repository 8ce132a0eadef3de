/*
 * Value pairing a download label with its URL; equality and hashing use both fields.
 */
package com.rendanex.app;

public final class VersionDownloadSource {
    public final String label;
    public final String url;

    public VersionDownloadSource(String str, String str2) {
        this.label = str;
        this.url = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionDownloadSource)) {
            return false;
        }
        VersionDownloadSource versionDownloadSource = (VersionDownloadSource) obj;
        return this.label.equals(versionDownloadSource.label) && this.url.equals(versionDownloadSource.url);
    }

    public final int hashCode() {
        // Label hash times 31 plus URL hash, so hashes of 2 and 5 give 2 * 31 + 5 = 67.
        return this.url.hashCode() + (this.label.hashCode() * 31);
    }

    public final String toString() {
        return androidx.compose.runtime.b_2.n("VersionDownloadSource(label=", this.label, ", url=", this.url, ")");
    }
}
