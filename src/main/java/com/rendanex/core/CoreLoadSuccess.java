/*
 * Success case of CoreLoadResult returned by NativeCoreLoader.loadBundledCore. It carries the
 * chosen BundledCore and the device ABI list in the order Build.SUPPORTED_ABIS gave it. Equality
 * and the hash use both fields.
 */
package com.rendanex.core;

import java.util.List;

public final class CoreLoadSuccess implements CoreLoadResult {

	public final BundledCore core;
	public final List<String> deviceAbis;

	public CoreLoadSuccess(final BundledCore core, final java.util.List<java.lang.String> deviceAbis) {
		this.core = core;
		this.deviceAbis = deviceAbis;
	}

	public java.lang.String toString() {
		return "Success(core=" + this.core + ", deviceAbis=" + this.deviceAbis + ")";
	}

	public int hashCode() {
		int hash = this.core.hashCode() * 31;
		return this.deviceAbis.hashCode() + hash;
	}

	public boolean equals(final java.lang.Object other) {
		if (this == other) return true;
		
		if (!(other instanceof CoreLoadSuccess)) return false;
		
		CoreLoadSuccess that = (CoreLoadSuccess) other;
		
		if (!this.core.equals(that.core)) return false;
		
		return this.deviceAbis.equals(that.deviceAbis);
	}
}
