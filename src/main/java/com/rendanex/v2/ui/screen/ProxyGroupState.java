/*
 * Copies an OverrideProxyGroup into separate holders, one per field, each built by d_2.M with the
 * u0_2.f argument. The proxy entries go into their own o_2 list instead. Name, type, url and
 * enabled are passed on exactly as their getters return them. Interval and tolerance are first
 * turned into decimal text.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.override.OverrideProxyGroup;

public final class ProxyGroupState {
	public final androidx.compose.runtime.j1_2 name;
	public final androidx.compose.runtime.j1_2 url;
	public final androidx.compose.runtime.j1_2 type;
	public final androidx.compose.runtime.snapshots.o_2 proxies;
	public final androidx.compose.runtime.j1_2 interval;
	public final androidx.compose.runtime.j1_2 tolerance;
	public final androidx.compose.runtime.j1_2 enabled;

	public ProxyGroupState(OverrideProxyGroup group) {
		this.name = androidx.compose.runtime.d_2.M(group.getName(), androidx.compose.runtime.u0_2.f);
		this.type = androidx.compose.runtime.d_2.M(group.getType(), androidx.compose.runtime.u0_2.f);
		androidx.compose.runtime.snapshots.o_2 proxyList = new androidx.compose.runtime.snapshots.o_2();
		// The list is filled once here with addAll, taking whatever getProxies returns at
		// construction time.
		proxyList.addAll(group.getProxies());
		this.proxies = proxyList;
		this.url = androidx.compose.runtime.d_2.M(group.getUrl(), androidx.compose.runtime.u0_2.f);
		// Both numbers are stored as strings, so an interval of 300 is held as "300" and a
		// tolerance of 50 as "50". Code that reads them back as numbers has to parse them.
		this.interval = androidx.compose.runtime.d_2.M(String.valueOf(group.getInterval()), androidx.compose.runtime.u0_2.f);
		this.tolerance = androidx.compose.runtime.d_2.M(String.valueOf(group.getTolerance()), androidx.compose.runtime.u0_2.f);
		this.enabled = androidx.compose.runtime.d_2.M(group.getEnabled(), androidx.compose.runtime.u0_2.f);
	}

}
