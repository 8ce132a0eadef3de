/*
 * Success case of GroupParseResult that carries the parsed group list and a message. The
 * constructor takes the message first and the groups second, the reverse of the field order.
 */
package com.rendanex.core;

import java.util.List;

public final class GroupParseSuccess implements GroupParseResult {

	public final List groups;

	public final String message;

	public GroupParseSuccess(final java.lang.String message, final java.util.List groups) {
		this.groups = groups;
		this.message = message;
	}

	public java.lang.String toString() {
		return "Success(groups=" + this.groups + ", message=" + this.message + ")";
	}

	public int hashCode() {
		// Example: a groups hash g and a message hash m give g*31 + m. This matches equals, which
		// requires both fields to be equal.
		int hash = this.groups.hashCode() * 31;
		return this.message.hashCode() + hash;
	}

	public boolean equals(final java.lang.Object other) {
		if (this == other) return true;
		
		if (!(other instanceof GroupParseSuccess)) return false;
		
		GroupParseSuccess that = (GroupParseSuccess) other;
		
		if (!this.groups.equals(that.groups)) return false;
		
		return this.message.equals(that.message);
	}
}
