/*
 * HubOutcome case wrapping the ApiHubPayload of a successful call; equality, hash and string form
 * all delegate to that payload.
 */
package com.rendanex.bootstrap;

public final class HubSuccess implements HubOutcome {
  public final ApiHubPayload payload;

  public HubSuccess(ApiHubPayload payload) {
    this.payload = payload;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return (other instanceof HubSuccess) && this.payload.equals(((HubSuccess) other).payload);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.payload.hashCode();
  }

  @Override
  public final String toString() {
    return "Success(payload=" + this.payload + ")";
  }
}
