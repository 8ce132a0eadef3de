/*
 * ClientOutcome case for an authentication failure, holding only a message that equals and
 * hashCode use alone.
 */
package com.rendanex.bootstrap;

import androidx.compose.runtime.b_2;

public final class ClientAuthFailure implements ClientOutcome {
  public final String message;

  public ClientAuthFailure(String message) {
    this.message = message;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      // A null message makes equals and hashCode throw NullPointerException.
      return (other instanceof ClientAuthFailure) && this.message.equals(((ClientAuthFailure) other).message);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.message.hashCode();
  }

  @Override
  public final String toString() {
    return b_2.l("AuthFailure(message=", this.message, ")");
  }
}
