/*
 * Value that describes a geo data file packaged with the app: its file name, its expected size in
 * bytes and its alternate names. Equality compares the name, the size and the aliases; hashCode
 * mixes the same three, so equal instances hash alike.
 */
package com.rendanex.core;

import java.util.List;

public final class BundledGeoData {

	public final String fileName;
	public final long sizeBytes;
	public final List<String> aliases;

	public BundledGeoData(final java.lang.String fileName, final long sizeBytes, final java.util.List<java.lang.String> aliases) {
		this.fileName = fileName;
		this.sizeBytes = sizeBytes;
		this.aliases = aliases;
	}

	public boolean equals(final java.lang.Object other) {
		if (this != other) {
			if (other instanceof BundledGeoData) {
				BundledGeoData that = (BundledGeoData) other;
				// The size is compared exactly, so an entry with size 4069825 differs from one
				// with size 4069824 even when the names match.
				if (this.fileName.equals(that.fileName) && this.sizeBytes == that.sizeBytes && this.aliases.equals(that.aliases)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public java.lang.String toString() {
		return "BundledGeoData(fileName=" + this.fileName + ", sizeBytes=" + this.sizeBytes + ", aliases=" + this.aliases + ")";
	}

	public int hashCode() {
		int hash = androidx.activity.b_2.e(this.fileName.hashCode() * 31, 31, this.sizeBytes);
		return this.aliases.hashCode() + hash;
	}
}
