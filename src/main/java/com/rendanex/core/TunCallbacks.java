/*
 * Holds the two callbacks, markSocket and querySocketUid, as one value. equals and hashCode
 * delegate to the callbacks' own equals and hashCode, so two holders match only when each pair of
 * callbacks does; for objects without their own equals, that means the same instances.
 */
package com.rendanex.core;

public final class TunCallbacks {
    public final kotlin.jvm.functions.Function1<Integer, Boolean> markSocket;
    public final kotlin.jvm.functions.Function3<Integer, String, String, Integer> querySocketUid;

    public TunCallbacks(kotlin.jvm.functions.Function1<Integer, Boolean> markSocket, kotlin.jvm.functions.Function3<Integer, String, String, Integer> querySocketUid) {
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
