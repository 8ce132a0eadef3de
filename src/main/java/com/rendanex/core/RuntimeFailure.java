/*
 * Failure case tagged with RuntimeResultMarker that holds an error message. equals and hashCode
 * use only that message, which must be non-null.
 */
package com.rendanex.core;

public final class RuntimeFailure implements RuntimeResultMarker {

	public final String message;

	public RuntimeFailure(final java.lang.String message) {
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
		
		if (!(other instanceof RuntimeFailure)) return false;
		
		return this.message.equals(((RuntimeFailure) other).message);
	}
}
