/*
 * Success case of ResponseResult that wraps one ControllerResponse. Equality and the hash delegate
 * entirely to that response, which must be non-null.
 */
package com.rendanex.core;

public final class ResponseSuccess implements ResponseResult {

	public final ControllerResponse response;

	public ResponseSuccess(final ControllerResponse response) {
		this.response = response;
	}

	public java.lang.String toString() {
		return "Success(response=" + this.response + ")";
	}

	public int hashCode() {
		return this.response.hashCode();
	}

	public boolean equals(final java.lang.Object other) {
		if (this == other) return true;
		
		if (!(other instanceof ResponseSuccess)) return false;
		ResponseSuccess that = (ResponseSuccess) other;
		
		return this.response.equals(that.response);
	}
}
