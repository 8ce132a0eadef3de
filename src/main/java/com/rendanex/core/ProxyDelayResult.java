/*
 * Successful proxy delay measurement in milliseconds. Equality and the hash depend only on
 * delayMs, so two results of 120 ms are equal.
 */
package com.rendanex.core;

public final class ProxyDelayResult {

	public final int delayMs;

	public ProxyDelayResult(final int delayMs) {
		this.delayMs = delayMs;
	}

	public java.lang.String toString() {
		return androidx.activity.b_2.m(this.delayMs, "Success(delayMs=", ")");
	}

	public int hashCode() {
		return java.lang.Integer.hashCode(this.delayMs);
	}

	public boolean equals(final java.lang.Object other) {
		if (this == other) return true;
		
		if (!(other instanceof ProxyDelayResult)) return false;
		
		return this.delayMs == ((ProxyDelayResult) other).delayMs;
	}
}
