/*
 * Named download origin for geo data, made of a display label and a base URL. Two sources are
 * equal only when both label and baseUrl match. The hash is the label hash times 31 plus the
 * baseUrl hash.
 */
package com.rendanex.core;

public final class GeoDataSource {

	public final String label;
	public final String baseUrl;

	public GeoDataSource(final java.lang.String label, final java.lang.String baseUrl) {
		this.label = label;
		this.baseUrl = baseUrl;
	}

	public boolean equals(final java.lang.Object other) {
		if (this != other) {
			if (other instanceof GeoDataSource) {
				GeoDataSource that = (GeoDataSource) other;
				if (this.label.equals(that.label) && this.baseUrl.equals(that.baseUrl)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public java.lang.String toString() {
		return androidx.compose.runtime.b_2.n("GeoDataSource(label=", this.label, ", baseUrl=", this.baseUrl, ")");
	}

	public int hashCode() {
		int hash = this.label.hashCode() * 31;
		return this.baseUrl.hashCode() + hash;
	}
}
