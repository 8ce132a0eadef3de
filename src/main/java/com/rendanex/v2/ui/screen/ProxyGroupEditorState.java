/*
 * Keeps editable copies of an OverrideProxyGroup's settings for the proxy-group list editor
 * (ComposeScreenLambda branch 6): the name, type, url and enabled flag as j1_2 holders created by
 * d_2.M with policy u0_2.f, the member proxies as a snapshot list that the node selector ticks
 * into, and the interval and tolerance as text, the way the editor's fields show them. A new
 * editor starts from OverrideProxyGroup's defaults.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.u0_2;
import com.rendanex.override.OverrideProxyGroup;

public final class ProxyGroupEditorState {
    public final j1_2 name;
    public final j1_2 type;
    public final j1_2 enabled;
    public final androidx.compose.runtime.snapshots.o_2<String> proxies;
    public final j1_2 url;
    public final j1_2 interval;
    public final j1_2 tolerance;

    public ProxyGroupEditorState() {
        this(new OverrideProxyGroup());
    }

    public ProxyGroupEditorState(OverrideProxyGroup group) {
        u0_2 policy = u0_2.f;
        this.name = d_2.M((Object)group.getName(), (u0_2)policy);
        this.type = d_2.M((Object)group.getType(), (u0_2)policy);
        this.enabled = d_2.M((Object)group.getEnabled(), (u0_2)policy);
        // A list of its own, so ticking nodes here leaves the group's list as it was.
        this.proxies = new androidx.compose.runtime.snapshots.o_2<String>();
        this.proxies.addAll(group.getProxies());
        this.url = d_2.M((Object)group.getUrl(), (u0_2)policy);
        this.interval = d_2.M((Object)String.valueOf(group.getInterval()), (u0_2)policy);
        this.tolerance = d_2.M((Object)String.valueOf(group.getTolerance()), (u0_2)policy);
    }
}
