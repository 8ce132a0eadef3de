/*
 * HubOutcome case for a call that never got a usable reply: the host was unreachable, every retry
 * failed, or the hub stayed busy. It carries only the message, which equals and hashCode use
 * alone.
 */
package com.rendanex.bootstrap;

public final class NetworkFailure implements HubOutcome {
  public final String message;

  public NetworkFailure(String message) {
    this.message = message;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return (other instanceof NetworkFailure) && this.message.equals(((NetworkFailure) other).message);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.message.hashCode();
  }

  @Override
  public final String toString() {
    return "NetworkFailure(message=" + this.message + ")";
  }
}
