/*
 * JNA callback that answers socket UID lookups. It maps the handler pointer to a TunHandle
 * through CallbackRegistry and asks that runtime's querySocketUid callback for the UID.
 */
package com.rendanex.core;

import com.sun.jna.Pointer;

public final class SocketUidQueryHandler implements JnaCallbackRegistry$QuerySocketUidCallback {

	public final CallbackRegistry registry;

	public SocketUidQueryHandler(final com.rendanex.core.CallbackRegistry registry) {
		this.registry = registry;
	}

	@Override
	public final int invoke(final Pointer pointer, final int protocol, final java.lang.String source, final java.lang.String target) {
		
		TokenHolder holder = this.registry.findTokenObject(pointer);
		TunHandle runtime;
		
		if (holder instanceof TunHandle) runtime = (TunHandle) holder;
		else runtime = null;
		
		if (runtime != null) {
			
			String sourceAddress = source;
			
			// A null address from native code becomes an empty string, so the downstream callback
			// never receives null.
			if (source == null) sourceAddress = "";
			
			String targetAddress = target;
			
			if (target == null) targetAddress = "";
			
			return ((java.lang.Number) runtime.callbacks.querySocketUid.invoke(protocol, sourceAddress, targetAddress)).intValue();
		}
		
		// -1 is returned when the pointer resolves to no TunHandle, including when the lookup
		// yields null.
		return -1;
	}
}
