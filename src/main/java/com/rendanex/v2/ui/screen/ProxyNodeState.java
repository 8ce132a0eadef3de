/*
 * Holds the editable form state for one proxy node: the constructor reads every field of an
 * OverrideProxyNode once and wraps each value in its own j1_2 built by d_2.M, all with the same
 * policy object. Numeric fields become strings, a blank network is replaced, and the group list is
 * copied into an o_2. Whether the node's row is expanded comes from the constructor argument
 * rather than from the proxy, so the caller decides it.
 */
package com.rendanex.v2.ui.screen;

public final class ProxyNodeState {
    public final androidx.compose.runtime.j1_2 name;
    public final androidx.compose.runtime.j1_2 type;
    public final androidx.compose.runtime.j1_2 server;
    public final androidx.compose.runtime.j1_2 port;
    public final androidx.compose.runtime.j1_2 enabled;
    public final androidx.compose.runtime.j1_2 password;
    public final androidx.compose.runtime.j1_2 cipher;
    public final androidx.compose.runtime.j1_2 uuid;
    public final androidx.compose.runtime.j1_2 alterId;
    public final androidx.compose.runtime.j1_2 username;
    public final androidx.compose.runtime.j1_2 flow;
    public final androidx.compose.runtime.j1_2 tls;
    public final androidx.compose.runtime.j1_2 sni;
    public final androidx.compose.runtime.j1_2 skipCertVerify;
    public final androidx.compose.runtime.j1_2 clientFingerprint;
    public final androidx.compose.runtime.j1_2 network;
    public final androidx.compose.runtime.j1_2 wsPath;
    public final androidx.compose.runtime.j1_2 wsHost;
    public final androidx.compose.runtime.j1_2 grpcServiceName;
    public final androidx.compose.runtime.j1_2 udpEnabled;
    public final androidx.compose.runtime.j1_2 dialerProxyEnabled;
    public final androidx.compose.runtime.j1_2 dialerProxy;
    /**
     * Unlike the other fields this is an o_2 list filled from the proxy's groups in the
     * constructor; the field is final, so changes go into its contents rather than replacing it.
     */
    public final androidx.compose.runtime.snapshots.o_2 groups;
    public final androidx.compose.runtime.j1_2 expanded;

    public ProxyNodeState(com.rendanex.override.OverrideProxyNode proxy, boolean expanded) {
        // One policy instance, u0_2.f, is passed to every d_2.M call below, so all holders share
        // it.
        androidx.compose.runtime.u0_2 policy = androidx.compose.runtime.u0_2.f;
        name = androidx.compose.runtime.d_2.M(proxy.getName(), policy);
        type = androidx.compose.runtime.d_2.M(proxy.getType(), policy);
        server = androidx.compose.runtime.d_2.M(proxy.getServer(), policy);
        // Port is stored as text, for example 443 becomes "443"; reading it back as a number means
        // parsing this string.
        port = androidx.compose.runtime.d_2.M(String.valueOf(proxy.getPort()), policy);
        enabled = androidx.compose.runtime.d_2.M(proxy.getEnabled(), policy);
        password = androidx.compose.runtime.d_2.M(proxy.getPassword(), policy);
        cipher = androidx.compose.runtime.d_2.M(proxy.getCipher(), policy);
        uuid = androidx.compose.runtime.d_2.M(proxy.getUuid(), policy);
        // alterId is turned into a string the same way as port.
        alterId = androidx.compose.runtime.d_2.M(String.valueOf(proxy.getAlterId()), policy);
        username = androidx.compose.runtime.d_2.M(proxy.getUsername(), policy);
        flow = androidx.compose.runtime.d_2.M(proxy.getFlow(), policy);
        tls = androidx.compose.runtime.d_2.M(proxy.getTls(), policy);
        sni = androidx.compose.runtime.d_2.M(proxy.getSni(), policy);
        skipCertVerify = androidx.compose.runtime.d_2.M(proxy.getSkipCertVerify(), policy);
        clientFingerprint = androidx.compose.runtime.d_2.M(proxy.getClientFingerprint(), policy);
        String proxyNetwork = proxy.getNetwork();
        // A blank network falls back to tcp
        this.network = androidx.compose.runtime.d_2.M(kotlin.text.n_2.v0(proxyNetwork) ? "tcp" : proxyNetwork, policy);
        wsPath = androidx.compose.runtime.d_2.M(proxy.getWsPath(), policy);
        wsHost = androidx.compose.runtime.d_2.M(proxy.getWsHost(), policy);
        grpcServiceName = androidx.compose.runtime.d_2.M(proxy.getGrpcServiceName(), policy);
        udpEnabled = androidx.compose.runtime.d_2.M(proxy.getUdp(), policy);
        dialerProxyEnabled = androidx.compose.runtime.d_2.M(proxy.getDialerProxyEnabled(), policy);
        dialerProxy = androidx.compose.runtime.d_2.M(proxy.getDialerProxy(), policy);
        // The groups are added into a new o_2 rather than keeping the proxy's own list, so adding
        // or removing entries here does not change the list proxy.getGroups() returned.
        androidx.compose.runtime.snapshots.o_2 groupList = new androidx.compose.runtime.snapshots.o_2();
        groupList.addAll(proxy.getGroups());
        groups = groupList;
        // expanded comes from the second constructor argument and is independent of
        // proxy.getEnabled(), which fills the enabled field.
        this.expanded = androidx.compose.runtime.d_2.M(expanded, policy);
    }
}
