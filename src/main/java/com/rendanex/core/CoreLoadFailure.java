/*
 * Failure case of CoreLoadResult that NativeCoreLoader builds when no bundled core fits the device
 * ABIs or when the library load throws. Equality uses only the message, which must not be null.
 */
package com.rendanex.core;

public final class CoreLoadFailure implements CoreLoadResult {

	public final String message;

	public CoreLoadFailure(final java.lang.String message) {
		this.message = message;
	}

	public java.lang.String toString() {
		return androidx.compose.runtime.b_2.l("Failure(message=", this.message, ")");
	}

	public int hashCode() {
		return this.message.hashCode();
	}

	public boolean equals(final java.lang.Object other) {
		if (this == other) return true;
		
		if (!(other instanceof CoreLoadFailure)) return false;
		
		return this.message.equals(((CoreLoadFailure) other).message);
	}
}
