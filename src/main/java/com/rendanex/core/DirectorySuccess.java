/*
 * Success case of a directory result that carries one File. Equality, hashing and text all depend
 * on that File, so it must be non-null.
 */
package com.rendanex.core;

import java.io.File;

public final class DirectorySuccess implements DirectoryResult {
    public final File directory;

    public DirectorySuccess(File directory) {
        this.directory = directory;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal when File.equals holds for their directories, which compares
            // the path names.
            return (obj instanceof DirectorySuccess) && this.directory.equals(((DirectorySuccess) obj).directory);
        }
        return true;
    }

    public int hashCode() {
        return this.directory.hashCode();
    }

    public String toString() {
        return "Success(directory=" + this.directory + ")";
    }
}
