/*
 * Composable lambda that redraws one ListEntry row through StoreScreenKt.entryRow, passing the
 * captured boolean and the two callbacks, onToggle then onOpen.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.ListEntry;

import functions.OneArgAction;
import functions.TwoArgAction;

public final class SectionContent implements TwoArgAction {
	public final int variant;
	public final ListEntry o_intro;
	public final boolean list;
	public final OneArgAction onToggle;
	public final OneArgAction onOpen;

	/**
	 * The arguments map as follows: rookie to o_intro, p2 to list, network to onToggle, boolean1
	 * to onOpen and a8 to variant. The flags argument is not stored.
	 */
	public SectionContent(ListEntry rookie, boolean p2, OneArgAction network, OneArgAction boolean1, int flags, int a8) {
		this.variant = a8;
		this.o_intro = rookie;
		this.list = p2;
		this.onToggle = network;
		this.onOpen = boolean1;
	}

	@Override
	final public Object invoke(Object composer, Object changed) {
		// Both branches pass the fixed value 3465 to d_2.Z and make the same call. Neither variant
		// nor changed affects the output.
		switch (this.variant) {
			case 0: {
				androidx.compose.runtime.k_2 currentComposer = (androidx.compose.runtime.k_2) composer;
				int updatedFlags = androidx.compose.runtime.d_2.Z(3465);

				StoreScreenKt.entryRow(this.o_intro, this.list, this.onToggle, this.onOpen, currentComposer, updatedFlags);
				break;
			}
			default: {
				androidx.compose.runtime.k_2 currentComposer = (androidx.compose.runtime.k_2) composer;
				int updatedFlags = androidx.compose.runtime.d_2.Z(3465);

				StoreScreenKt.entryRow(this.o_intro, this.list, this.onToggle, this.onOpen, currentComposer, updatedFlags);
				break;
			}
		}
		return kotlin.Unit.INSTANCE;
	}



}
