/*
 * Keeps the seven arguments of one section item and replays them, with the current composer, into
 * ComposeScreens.sectionItem each time the lambda is invoked. The tag argument is stored in the
 * field named listProxies, and the other six fields keep their constructor order.
 */
package com.rendanex.v2.ui.screen;

import functions.OneArgAction;
import functions.TwoArgAction;

public final class ScreenSectionContent implements TwoArgAction {
	public final String listProxies;
	public final boolean enabled;
	public final String from;
	public final androidx.compose.ui.graphics.vector.f icon;
	public final String v2_store_alipay_title;
	public final String description;
	public final OneArgAction onChange;

	public ScreenSectionContent(String tag, boolean param1, String param2, androidx.compose.ui.graphics.vector.f param3, String param4, String param5, OneArgAction param6, int flags) {
		this.listProxies = tag;
		this.enabled = param1;
		this.from = param2;
		this.icon = param3;
		this.v2_store_alipay_title = param4;
		this.description = param5;
		this.onChange = param6;
	}

	@Override
	final public Object invoke(Object composer, Object changed) {
		androidx.compose.runtime.k_2 currentComposer;
		currentComposer = ((androidx.compose.runtime.k_2) composer);

		// The flag word is always built from the constant 3073; the changed argument is never
		// read, so every call passes the same flags.
		final int updatedFlags = androidx.compose.runtime.d_2.Z(3073);

		ComposeScreens.sectionItem(this.listProxies, this.enabled, this.from, this.icon, this.v2_store_alipay_title, this.description, this.onChange, currentComposer, updatedFlags);
		return kotlin.Unit.INSTANCE;
	}


}
