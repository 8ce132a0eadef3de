/*
 * Fixed DirectoryResult failure for a prepared profile directory that is missing. All instances
 * are equal, so hashCode returns a constant.
 */
package com.rendanex.core;

public final class ProfileDirMissingFailure implements DirectoryResult {

	public final boolean equals(final java.lang.Object other) {
		return this == other || other instanceof ProfileDirMissingFailure;
	}

	public final int hashCode() {
		return 1485494059;
	}

	public final java.lang.String toString() {
		return "Failure(message=Prepared runtime profile directory is missing on disk.)";
	}
}
