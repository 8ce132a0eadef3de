/*
 * Holds one decoded node, a server host, a port and a node password, as returned by
 * SubscriptionCodec.parseNode. Equality compares all three fields and the hash code folds them in
 * the same order.
 */
package com.rendanex.subscription;

public final class RestoredNode {
    public final String server;
    public final int port;
    public final String nodePassword;

    public RestoredNode(String server, int port, String nodePassword) {
        this.server = server;
        this.port = port;
        this.nodePassword = nodePassword;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof RestoredNode)) return false;
        RestoredNode restoredNode = (RestoredNode)object;
        // server and nodePassword are dereferenced directly, so both must be non-null for equals
        // and hashCode to work.
        if (
            !this.server.equals(restoredNode.server)
        ) return false;
        if (
            this.port != restoredNode.port
        ) return false;
        return this.nodePassword.equals(restoredNode.nodePassword);
    }

    public int hashCode() {
        int result = this.server.hashCode() * 31;
        int withPort = androidx.activity.b_2.d(this.port, result, 31);
        return this.nodePassword.hashCode() + withPort;
    }

    public String toString() {
        return "RestoredNode(server=" + this.server + ", port=" + this.port + ", nodePassword=" + this.nodePassword + ")";
    }
}
