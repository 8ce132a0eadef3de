/*
 * Routes a one-argument call to one of five behaviours chosen by kind, each of which casts the
 * target and the argument to the types it expects. Kinds 0 and 3 open a named asset through the
 * target's context. Kinds 1 and 2 forward to NinjaCoreBridge. Any other kind removes every key in
 * the target collection from the argument map. Target or argument types that don't match the kind
 * surface as ClassCastException.
 */
package com.rendanex.core;

import functions.OneArgAction;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

// One-argument function whose behaviour is selected by kind, using the captured target.
public final class DelegatingFunction implements OneArgAction {

	public final int kind;
	public final Object target;

	public DelegatingFunction(final java.lang.Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final java.lang.Object invoke(final java.lang.Object argument) {
		try {
			switch (this.kind) {
			case 0: {
				GeoDataDownloader downloader = (GeoDataDownloader) this.target;
				String assetName = (String) argument;
				InputStream stream = downloader.context.getAssets().open(assetName);
				// The opened stream is returned without being closed; the caller owns it and must
				// close it.
				return stream;
			}
			case 1:
				return NinjaCoreBridge.onIntCallback((OneArgAction) this.target, (java.lang.Integer) argument);
			case 2:
				return NinjaCoreBridge.onStringCallback((java.lang.String) this.target, (java.lang.String) argument);
			case 3: {
				RuntimeConfigBuilder builder = (RuntimeConfigBuilder) this.target;
				String assetName = (String) argument;
				InputStream stream = builder.context.getAssets().open(assetName);
				return stream;
			}
			// Any kind outside 0 to 3 lands here. For example, kind 4 with target [a, b] and map
			// {a=1, c=2} leaves {c=2}.
			default: {
				Collection keys = (Collection) this.target;
				Map map = (Map) argument;
				for (String key : (Collection<String>) keys) {
					map.remove(key);
				}
				return kotlin.Unit.INSTANCE;
			}
			}
		} catch (Throwable thrown) {
			// An IOException from opening an asset propagates unwrapped, so callers see the
			// original exception type.
			throw rethrowUnchecked(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
