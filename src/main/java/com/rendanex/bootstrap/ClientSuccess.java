/*
 * ClientOutcome case holding the AppClientPayload and the Response it came with; equality
 * needs both to match.
 */
package com.rendanex.bootstrap;

public final class ClientSuccess implements ClientOutcome {
  public final AppClientPayload payload;
  public final Response response;

  public ClientSuccess(AppClientPayload payload, Response response) {
    this.payload = payload;
    this.response = response;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return (other instanceof ClientSuccess) && this.payload.equals(((ClientSuccess) other).payload) && this.response.equals(((ClientSuccess) other).response);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash is the payload hash times 31 plus the response hash, matching the two fields equals
    // compares.
    return this.response.hashCode() + (this.payload.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "Success(payload=" + this.payload + ", response=" + this.response + ")";
  }
}
