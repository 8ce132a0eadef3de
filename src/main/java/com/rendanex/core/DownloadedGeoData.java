/*
 * Pairs a verified geo data download with the GeoDataSource it came from. Equality needs both
 * parts to be equal, and hashCode computes the verifiedDownload hash times 31 plus the source
 * hash. Both fields must be non-null because equals and hashCode dereference them.
 */
package com.rendanex.core;

public final class DownloadedGeoData {

	public final VerifiedGeoDataDownload verifiedDownload;
	public final GeoDataSource source;

	public DownloadedGeoData(final VerifiedGeoDataDownload verifiedDownload, final GeoDataSource source) {
		this.verifiedDownload = verifiedDownload;
		this.source = source;
	}

	public final boolean equals(final java.lang.Object other) {
		if (this == other) return true;
		
		if (!(other instanceof DownloadedGeoData)) return false;
		
		DownloadedGeoData that = (DownloadedGeoData) other;
		
		if (!this.verifiedDownload.equals(that.verifiedDownload)) return false;
		
		return this.source.equals(that.source);
	}

	public final int hashCode() {
		int hash = this.verifiedDownload.hashCode() * 31;
		return this.source.hashCode() + hash;
	}

	public final java.lang.String toString() {
		return "DownloadedGeoData(verifiedDownload=" + this.verifiedDownload + ", source=" + this.source + ")";
	}
}
