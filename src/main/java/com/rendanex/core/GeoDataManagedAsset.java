/*
 * Immutable value that describes a geo data file by its local and remote names, its alias list and
 * its bundled size in bytes. Equality compares all four fields and hashCode mixes the same four,
 * so instances work as map keys or set members as long as the alias list is not mutated.
 */
package com.rendanex.core;

import java.util.List;

public final class GeoDataManagedAsset {
    public final String localFileName;
    public final String remoteFileName;
    public final java.util.List aliases;
    public final long bundledSizeBytes;

    public GeoDataManagedAsset(long bundledSizeBytes, String localFileName, String remoteFileName, List aliases) {
        this.localFileName = localFileName;
        this.remoteFileName = remoteFileName;
        this.aliases = aliases;
        this.bundledSizeBytes = bundledSizeBytes;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GeoDataManagedAsset) {
                GeoDataManagedAsset that = (GeoDataManagedAsset)other;
                // Any mismatch returns false. The strings and the list are dereferenced here, so a
                // null localFileName, remoteFileName or aliases throws NullPointerException.
                if (!this.localFileName.equals(that.localFileName) || !this.remoteFileName.equals(that.remoteFileName) || !this.aliases.equals(that.aliases) || this.bundledSizeBytes != that.bundledSizeBytes) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // The hash starts from the same fields that equals compares, so equal instances get equal
        // hashes.
        int hash = this.localFileName.hashCode();
        hash = androidx.activity.b_2.h(hash * 31, this.remoteFileName, 31);
        hash = androidx.activity.b_2.f(hash, 31, this.aliases);
        return Long.hashCode(this.bundledSizeBytes) + hash;
    }

    public String toString() {
        return "GeoDataManagedAsset(localFileName=" + this.localFileName + ", remoteFileName=" + this.remoteFileName + ", aliases=" + this.aliases + ", bundledSizeBytes=" + this.bundledSizeBytes + ")";
    }
}
