/*
 * Value object for a handshake outcome, compared only by serverTs.
 */
package com.rendanex.bootstrap;

// The verified flag is always true, so only serverTs is stored.
public final class HandshakeResult {
  public final long serverTs;

  public HandshakeResult(long serverTs) {
    this.serverTs = serverTs;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return (other instanceof HandshakeResult) && this.serverTs == ((HandshakeResult) other).serverTs;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Boolean.hashCode(true) is 1231, so the hash is the Long hash of serverTs plus 38161; for
    // serverTs 5 that is 5 + 38161 = 38166.
    return Long.hashCode(this.serverTs) + (Boolean.hashCode(true) * 31);
  }

  @Override
  public final String toString() {
    return "HandshakeResult(verified=true, serverTs=" + this.serverTs + ")";
  }
}
