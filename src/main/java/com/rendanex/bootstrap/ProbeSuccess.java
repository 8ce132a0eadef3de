/*
 * ProbeResult case wrapping a HandshakeResult; equals and hashCode delegate to it, so two
 * successes match when their serverTs values match.
 */
package com.rendanex.bootstrap;

public final class ProbeSuccess implements ProbeResult {
  public final HandshakeResult result;

  public ProbeSuccess(HandshakeResult result) {
    this.result = result;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return (other instanceof ProbeSuccess) && this.result.equals(((ProbeSuccess) other).result);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.result.hashCode();
  }

  @Override
  public final String toString() {
    return "Success(result=" + this.result + ")";
  }
}
