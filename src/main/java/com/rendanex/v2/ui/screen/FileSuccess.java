/*
 * Value holder for one File: its equality, hash and text form all follow that file, so two
 * instances with equal files compare equal.
 */
package com.rendanex.v2.ui.screen;

import java.io.File;

public final class FileSuccess implements FetchResult {
    public final File file;

    public FileSuccess(File file) {
        this.file = file;
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof FileSuccess) {
                FileSuccess fileSuccess = (FileSuccess)object;
                // A null file would throw NullPointerException here and in hashCode, so callers
                // must always supply one.
                if (this.file.equals((Object)fileSuccess.file)) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.file.hashCode();
    }

    public final String toString() {
        return "Success(file=" + this.file + ")";
    }
}
