/*
 * ClientOutcome case keeping a failure message, the AppClientPayload and the Response
 * together; unlike ClientAuthFailure it retains the response for callers.
 */
package com.rendanex.bootstrap;

public final class ClientBusinessFailure implements ClientOutcome {
  public final String message;
  public final AppClientPayload payload;
  public final Response response;

  public ClientBusinessFailure(String message, AppClientPayload payload, Response response) {
    this.message = message;
    this.payload = payload;
    this.response = response;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return (other instanceof ClientBusinessFailure) && this.message.equals(((ClientBusinessFailure) other).message) && this.payload.equals(((ClientBusinessFailure) other).payload) && this.response.equals(((ClientBusinessFailure) other).response);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash folds the fields in order with factor 31, ((message * 31 + payload) * 31) +
    // response, covering the same three fields that equals compares.
    return this.response.hashCode() + ((this.payload.hashCode() + (this.message.hashCode() * 31)) * 31);
  }

  @Override
  public final String toString() {
    return "BusinessFailure(message=" + this.message + ", payload=" + this.payload + ", response=" + this.response + ")";
  }
}
