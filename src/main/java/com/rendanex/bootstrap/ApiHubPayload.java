/*
 * Immutable value holding a hub API reply: the numeric ret code, the msg text and a data element,
 * with equals comparing all three fields.
 */
package com.rendanex.bootstrap;

import androidx.activity.b_2;

import com.google.gson.JsonObject;

public final class ApiHubPayload {
  public final int ret;
  public final String msg;
  public final JsonObject data;

  public ApiHubPayload(int ret, String msg, JsonObject data) {
    this.ret = ret;
    this.msg = msg;
    this.data = data;
  }

  // Callers read the message and the data object also under these names.
  public final String getMessage() {
    return this.msg;
  }

  public final JsonObject getBody() {
    return this.data;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return (other instanceof ApiHubPayload) && this.ret == ((ApiHubPayload) other).ret && this.msg.equals(((ApiHubPayload) other).msg) && this.data.equals(((ApiHubPayload) other).data);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // hashCode mixes ret and msg through b_2.h, then adds the hash of data; a null msg or data
    // makes equals and hashCode throw NullPointerException.
    return this.data.hashCode() + b_2.h((Integer.hashCode(this.ret) * 31) + 0, this.msg, 31);
  }

  @Override
  public final String toString() {
    return "ApiHubPayload(ret=" + this.ret + ", msg=" + this.msg + ", data=" + this.data + ")";
  }
}
