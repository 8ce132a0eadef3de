/*
 * Failure case of GroupParseResult that holds an error message. equals and hashCode depend only on
 * that message, so the message must not be null.
 */
package com.rendanex.core;

public final class GroupParseFailure implements GroupParseResult {

	public final String message;

	public GroupParseFailure(final java.lang.String message) {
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
		
		if (!(other instanceof GroupParseFailure)) return false;
		
		return this.message.equals(((GroupParseFailure) other).message);
	}
}
