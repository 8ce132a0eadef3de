/*
 * Holds the two callbacks, markSocket and querySocketUid, as one value. equals and hashCode
 * delegate to the callbacks' own equals and hashCode, so two holders match only when each pair of
 * callbacks does; for objects without their own equals, that means the same instances.
 */
package com.rendanex.core;

public final class TunCallbacks {
    public final DelegatingFunction markSocket;
    public final ka.o_2 querySocketUid;

    public TunCallbacks(DelegatingFunction markSocket, ka.o_2 querySocketUid) {
        this.markSocket = markSocket;
        this.querySocketUid = querySocketUid;
    }

    public final String toString() {
        return "TunCallbacks(markSocket=" + this.markSocket + ", querySocketUid=" + this.querySocketUid + ')';
    }

    public final int hashCode() {
        return this.querySocketUid.hashCode() + (this.markSocket.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TunCallbacks)) {
                return false;
            }
            TunCallbacks tunCallbacks = (TunCallbacks) obj;
            return this.markSocket.equals(tunCallbacks.markSocket) && this.querySocketUid.equals(tunCallbacks.querySocketUid);
        }
        return true;
    }
}
