/*
 * ProbeResult case carrying only a failure message, which equals and hashCode use alone.
 */
package com.rendanex.bootstrap;

import androidx.compose.runtime.b_2;

public final class ProbeFailure implements ProbeResult {
  public final String message;

  public ProbeFailure(String message) {
    this.message = message;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      // A null message makes equals and hashCode throw NullPointerException.
      return (other instanceof ProbeFailure) && this.message.equals(((ProbeFailure) other).message);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.message.hashCode();
  }

  @Override
  public final String toString() {
    return b_2.l("Failure(message=", this.message, ")");
  }
}
