/*
 * Three-argument adapter that casts the protocol to Integer and the source and target to String,
 * then forwards them to NinjaCoreBridge.querySocketUid.
 */
package com.rendanex.core;

import functions.ThreeArgAction;

public final class BridgeFunction implements ThreeArgAction {

	@Override
	public final java.lang.Object invoke(final java.lang.Object protocol, final java.lang.Object source, final java.lang.Object target) {
		return NinjaCoreBridge.querySocketUid((java.lang.Integer) protocol, (java.lang.String) source, (java.lang.String) target);
	}
}
