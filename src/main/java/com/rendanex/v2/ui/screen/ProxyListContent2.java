/*
 * Captures an item list and three strings and forwards them, with the composer, to
 * StoreScreenKt.proxyListContent whenever the lambda is invoked.
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

import functions.TwoArgAction;

public final class ProxyListContent2 implements TwoArgAction {
	public final int sAction;
	public final List items;
	public final String from;
	public final String label;
	public final String detail;

	public ProxyListContent2(List items, String from, String s, String detail, int flags, int variant) {
		this.sAction = variant;
		this.items = items;
		this.from = from;
		this.label = s;
		this.detail = detail;
	}

	@Override
	final public Object invoke(Object composer, Object changed) {
		androidx.compose.runtime.k_2 currentComposer;
		int updatedFlags;
		// Both branches make the same call with d_2.Z(1), so any sAction value gives the same
		// result. The changed argument is not read.
		switch (this.sAction) {
		case 0:
			currentComposer = (androidx.compose.runtime.k_2) composer;
			updatedFlags = androidx.compose.runtime.d_2.Z(1);

			StoreScreenKt.proxyListContent(this.items, this.from, this.label, this.detail, currentComposer, updatedFlags);
			break;
		default:
			currentComposer = (androidx.compose.runtime.k_2) composer;
			updatedFlags = androidx.compose.runtime.d_2.Z(1);

			StoreScreenKt.proxyListContent(this.items, this.from, this.label, this.detail, currentComposer, updatedFlags);
			break;
		}
		return kotlin.Unit.INSTANCE;
	}

}
