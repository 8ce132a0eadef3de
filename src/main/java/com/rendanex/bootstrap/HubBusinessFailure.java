/*
 * HubOutcome case pairing a failure message with the ApiHubPayload it relates to; two instances
 * are equal only when both fields match.
 */
package com.rendanex.bootstrap;

public final class HubBusinessFailure implements HubOutcome {
  public final String message;
  public final ApiHubPayload payload;

  public HubBusinessFailure(String message, ApiHubPayload payload) {
    this.message = message;
    this.payload = payload;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return (other instanceof HubBusinessFailure) && this.message.equals(((HubBusinessFailure) other).message) && this.payload.equals(((HubBusinessFailure) other).payload);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash is message.hashCode() times 31 plus payload.hashCode(), which stays consistent with
    // equals over both fields.
    return this.payload.hashCode() + (this.message.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "BusinessFailure(message=" + this.message + ", payload=" + this.payload + ")";
  }
}
