/*
 * Holds every argument of ScreenComposables.ProxyListScreen, fourteen values plus two flag words.
 * When invoked it replays them with the current composer, so repeated calls render with identical
 * inputs. The changed argument is not read; both flag words come only from the constructor.
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

import com.rendanex.app.AppController;
import com.rendanex.v2.ui.vm.ProxyListState;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class ProxyGroupEditContent implements TwoArgAction {

	public final AppController preference;
	public final ProxyListState uiState;
	public final String o_label;
	public final List proxies;
	public final String filterText;
	public final ProxySortMode sortMode;
	public final boolean selected;
	public final androidx.compose.foundation.layout.m1_2 pathValue;
	public final NoArgAction flags;
	public final NoArgAction onReload;
	public final OneArgAction onQueryChange;
	public final OneArgAction v2_resourceStringTitle;
	public final NoArgAction list;
	public final OneArgAction rookie;
	public final int changedFlags;
	public final int defaultFlags;

	/**
	 * Arguments are stored in declaration order, and the i-th one feeds the i-th ProxyListScreen
	 * argument. Parameter names do not match field names: for example, crandom becomes proxies,
	 * text becomes selected and pages2 becomes list. Match call sites by position, not by name.
	 */
	public ProxyGroupEditContent(AppController appParam, ProxyListState preferenceParam, String preferenceTag, List crandom, String pages, ProxySortMode animationTargetFor, boolean text, androidx.compose.foundation.layout.m1_2 str, NoArgAction oname, NoArgAction actionParam, OneArgAction onNameParam,
				 OneArgAction onPreferenceTag, NoArgAction pages2, OneArgAction actionTag, int intParam, int intParam2) {
		preference = appParam;
		uiState = preferenceParam;
		o_label = preferenceTag;
		proxies = crandom;
		filterText = pages;
		sortMode = animationTargetFor;
		selected = text;
		pathValue = str;
		flags = oname;
		onReload = actionParam;
		onQueryChange = onNameParam;
		v2_resourceStringTitle = onPreferenceTag;
		list = pages2;
		rookie = actionTag;
		changedFlags = intParam;
		defaultFlags = intParam2;
	}

	@Override
	final public Object invoke(Object composer, Object changed) {
		androidx.compose.runtime.k_2 currentComposer = (androidx.compose.runtime.k_2) composer;
		// Bit 1 is forced on in changedFlags before d_2.Z, so a stored 0 becomes 1 and 6 becomes
		// 7. defaultFlags goes through unchanged.
		int i = androidx.compose.runtime.d_2.Z(this.changedFlags | 1);
		int i2 = androidx.compose.runtime.d_2.Z(this.defaultFlags);

		ScreenComposables.ProxyListScreen(this.preference, this.uiState, this.o_label, this.proxies, this.filterText, this.sortMode, this.selected, this.pathValue, this.flags, this.onReload, this.onQueryChange, this.v2_resourceStringTitle, this.list, this.rookie, currentComposer, i, i2);
		return kotlin.Unit.INSTANCE;
	}
}
