/*
 * Standalone failure value that holds a message; equality and the hash depend only on that
 * message, which must be non-null.
 */
package com.rendanex.core;

public final class ErrorFailure {

	public final String message;

	public ErrorFailure(final java.lang.String message) {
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
		
		if (!(other instanceof ErrorFailure)) return false;
		
		return this.message.equals(((ErrorFailure) other).message);
	}
}
