/*
 * Host and port pair that names a controller endpoint; two endpoints are equal only when both
 * fields match.
 */
package com.rendanex.core;

public final class ControllerEndpoint {

	public final String host;
	public final int port;

	public ControllerEndpoint(final java.lang.String host, final int port) {
		this.host = host;
		this.port = port;
	}

	public java.lang.String toString() {
		return androidx.compose.runtime.b_2.m("ControllerEndpoint(host=", this.host, ", port=", this.port, ")");
	}

	public int hashCode() {
		// The hash is the host hash times 31 plus the port value, so endpoints that are equal
		// under equals always share a hash.
		int hash = this.host.hashCode() * 31;
		return java.lang.Integer.hashCode(this.port) + hash;
	}

	public boolean equals(final java.lang.Object other) {
		if (this != other) {
			if (other instanceof ControllerEndpoint) {
				ControllerEndpoint that = (ControllerEndpoint) other;
				if (this.host.equals(that.host) && this.port == that.port) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
}
