/*
 * Stateless description of the one arm64-v8a native core. Every instance equals every other
 * instance, so hashCode returns a fixed value to stay consistent with equals.
 */
package com.rendanex.core;

public final class BundledCore {

	public final boolean equals(final java.lang.Object other) {
		if (this == other) return true;
		
		return other instanceof BundledCore;
	}

	public final int hashCode() {
		return java.lang.Long.hashCode(48544552L) + 676091828;
	}

	public final java.lang.String toString() {
		return "BundledCore(abi=arm64-v8a, sourceFileName=ninja-android-arm64.so, packagedFileName=libninja_core.so, sizeBytes=48544552)";
	}
}
