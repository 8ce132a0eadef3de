/*
 * JNA callback that resolves the native handler pointer through CallbackRegistry. When the pointer
 * maps to a TunHandle, it hands the socket descriptor to that runtime's markSocket callback.
 */
package com.rendanex.core;

import com.sun.jna.Pointer;

public final class MarkSocketHandler implements JnaCallbackRegistry$MarkSocketCallback {

	public final CallbackRegistry registry;

	public MarkSocketHandler(final com.rendanex.core.CallbackRegistry registry) {
		this.registry = registry;
	}

	@Override
	public final void invoke(final Pointer pointer, final int fd) {
		
		TokenHolder holder = this.registry.findTokenObject(pointer);
		TunHandle runtime;
		
		if (holder instanceof TunHandle) runtime = (TunHandle) holder;
		else runtime = null;
		
		// A null holder, or one that is not a TunHandle, makes the call a no-op, so unknown
		// handles are ignored.
		if (runtime != null) runtime.callbacks.markSocket.invoke(fd);
	}
}
