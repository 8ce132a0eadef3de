/*
 * Failure case of ResponseResult that holds an error message. equals and hashCode depend only on
 * that message, which must be non-null.
 */
package com.rendanex.core;

public final class ResponseFailure implements ResponseResult {

	public final String message;

	public ResponseFailure(final java.lang.String message) {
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
		
		if (!(other instanceof ResponseFailure)) return false;
		
		return this.message.equals(((ResponseFailure) other).message);
	}
}
