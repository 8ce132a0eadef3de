/*
 * DnsResponse case holding ips, a LinkedHashMap; equality and hashCode follow Map rules, so maps
 * with the same entries in a different order are equal.
 */
package com.rendanex.bootstrap;

import java.util.LinkedHashMap;

public final class IpAnswers implements DnsResponse {
  public final LinkedHashMap ips;

  public IpAnswers(LinkedHashMap ips) {
    this.ips = ips;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return (other instanceof IpAnswers) && this.ips.equals(((IpAnswers) other).ips);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.ips.hashCode();
  }

  @Override
  public final String toString() {
    return "Answers(ips=" + this.ips + ")";
  }
}
