/*
 * JNA callback that resolves the native handler pointer through CallbackRegistry. When the pointer
 * maps to a TunRuntime, it hands the socket descriptor to that runtime's protectSocket callback.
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
		TunRuntime runtime;
		
		if (holder instanceof TunRuntime) runtime = (TunRuntime) holder;
		else runtime = null;
		
		// A null holder, or one that is not a TunRuntime, makes the call a no-op, so unknown
		// handles are ignored.
		if (runtime != null) runtime.callbacks.protectSocket.invoke(fd);
	}
}
