/*
 * Value object for a version check result: whether the update is mandatory, the latest version
 * name, the changelog and the list of downloads. Equality and hashing are based on these values.
 */
package com.rendanex.app;

import java.util.ArrayList;

public final class VersionCheckUiState {
    public final String changelog;
    public final ArrayList downloads;
    public final String latestVersionName;
    public final boolean mustUpdate;

    public VersionCheckUiState(boolean z, String str, String str2, ArrayList arrayList) {
        this.mustUpdate = z;
        this.latestVersionName = str;
        this.changelog = str2;
        this.downloads = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersionCheckUiState)) {
            return false;
        }
        VersionCheckUiState versionCheckUiState = (VersionCheckUiState) obj;
        // All four fields take part, and the string and list fields are dereferenced directly, so
        // they are expected to be non-null.
        return this.mustUpdate == versionCheckUiState.mustUpdate && this.latestVersionName.equals(versionCheckUiState.latestVersionName) && this.changelog.equals(versionCheckUiState.changelog) && this.downloads.equals(versionCheckUiState.downloads);
    }

    public final int hashCode() {
        // Combines the same four fields that equals compares, so equal states hash alike.
        return this.downloads.hashCode() + androidx.activity.b_2.h(androidx.activity.b_2.h(Boolean.hashCode(this.mustUpdate) * 31, this.latestVersionName, 31), this.changelog, 31);
    }

    public final String toString() {
        return "VersionCheckUiState(mustUpdate=" + this.mustUpdate + ", latestVersionName=" + this.latestVersionName + ", changelog=" + this.changelog + ", downloads=" + this.downloads + ")";
    }
}
