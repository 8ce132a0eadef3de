/*
 * Immutable result wrapping an AIPlusSession; equality, hashing and the text form all defer to the
 * session, so two Success values are equal exactly when their sessions are.
 */
package com.rendanex.aiplus;

public final class Success implements AIPlusSessionNegotiation {
    public final AIPlusSession session;

    public Success(AIPlusSession session) {
        this.session = session;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Success) && this.session.equals(((Success) obj).session);
    }

    @Override
    public final int hashCode() {
        return this.session.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(session=" + this.session + ")";
    }
}
