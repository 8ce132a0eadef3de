/*
 * No-argument supplier whose kind selects the result. Kind 0 loads the JNA core library, kind 1
 * loads the callback registry, and any other kind builds a list of subscription entries from
 * SubscriptionCatalog.rawEntries.
 */
package com.rendanex.core;

import com.rendanex.subscription.SubscriptionCatalog;
import com.rendanex.subscription.CidrRange;

import functions.NoArgAction;

import java.util.ArrayList;

public final class BridgeSupplier implements NoArgAction {

	public final int kind;

	public BridgeSupplier(final int kind) {
		this.kind = kind;
	}

	@Override
	public final java.lang.Object invoke() {
		
		switch (this.kind) {
			case 0:
				return NinjaCoreBridge.JnaCoreLibrary.loadLibrary();
			case 1:
				return NinjaCoreBridge.JnaCoreLibrary.loadRegistry();
			default: {
				// Parse each raw entry and keep only those that parse successfully.
				Iterable rawEntries = SubscriptionCatalog.rawEntries;
				// Each call builds a fresh list. Raw entries that fail to parse make the list
				// shorter, and it may end up empty.
				ArrayList list = new ArrayList<>();
				for (String raw : (Iterable<String>) rawEntries) {
					CidrRange entry = kotlin.reflect.r.S(raw);
					if (entry != null) {
						list.add(entry);
					}
				}
				return list;
			}
		}
	}
}
