/*
 * Pairs an entries list with the fromV2 flag; two instances are equal only when the lists are
 * equal and the flags match.
 */
package com.rendanex.bootstrap;

import java.util.List;

public final class PeerDiscovery {
  public final List entries;
  public final boolean fromV2;

  public PeerDiscovery(List entries, boolean fromV2) {
    this.entries = entries;
    this.fromV2 = fromV2;
  }

  // Callers read fromV2 as authoritative: only a v2 list marks which peers are self-signed.
  public final boolean getAuthoritative() {
    return this.fromV2;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof PeerDiscovery) {
        PeerDiscovery peerDiscovery = (PeerDiscovery) other;
        if (this.entries.equals(peerDiscovery.entries) && this.fromV2 == peerDiscovery.fromV2) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Example: an empty List hashes to 1, so with fromV2 true the hash is 1 * 31 + 1231 = 1262,
    // and 1268 with false, since Boolean.hashCode(false) is 1237.
    return Boolean.hashCode(this.fromV2) + (this.entries.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return "PeerDiscovery(entries=" + this.entries + ", fromV2=" + this.fromV2 + ")";
  }
}
