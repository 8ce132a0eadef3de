/*
 * Composable lambda that draws one of four button forms. They share a loading flag and an onClick
 * callback, and variant picks the form. Variant 0 delegates to ComposeScreens.loadingButton and
 * any value above 2 goes to StoreScreenKt.actionRow, both with d_2.Z(1) as flags. Variants 1 and 2
 * call material3 e_2.n directly, passing !loading as its third argument.
 */
package com.rendanex.v2.ui.screen;

import functions.NoArgAction;
import functions.TwoArgAction;

public final class SwitchContent implements TwoArgAction {
	public final int variant;
	public final NoArgAction onClick;
	public final boolean loading;

	/**
	 * The two constructors differ only in argument order. The second also takes a flags value,
	 * which it does not store.
	 */
	public SwitchContent(NoArgAction onClick, boolean loading, int variant) {
		this.variant = variant;
		this.onClick = onClick;
		this.loading = loading;
	}

	public SwitchContent(boolean loading, NoArgAction onClick, int flags, int variant) {
		this.variant = variant;
		this.loading = loading;
		this.onClick = onClick;
	}

	@Override
	final public Object invoke(Object composer, Object changed) {
		switch (this.variant) {
			case 0: {
				androidx.compose.runtime.k_2 currentComposer = (androidx.compose.runtime.k_2) composer;
				int updatedFlags = androidx.compose.runtime.d_2.Z(1);
				ComposeScreens.loadingButton(this.loading, this.onClick, currentComposer, updatedFlags);
				break;
			}
			case 1: {
				androidx.compose.runtime.k_2 currentComposer = (androidx.compose.runtime.k_2) composer;
				androidx.compose.runtime.o_2 composerImpl;
				// Skip recomposition when nothing changed and the composer allows skipping.
				if ((((Integer) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.o_2) currentComposer).z()) {
					composerImpl.M();
				} else {
					// Reached when the low two bits of changed are not 2, or when z() returns
					// false. With loading set to true, e_2.n receives false here.
					boolean buttonEnabled = !this.loading;
					androidx.compose.runtime.internal.a_2 content = ScreenComposables.primaryButtonContent;
					// The constants 805306368 and 506 are the same in variants 1 and 2. Only the
					// content lambda differs: primaryButtonContent here and secondaryButtonContent
					// below.
					androidx.compose.material3.e_2.n(this.onClick, null, buttonEnabled, null, null, null, null, null, null, content, currentComposer,
							805306368, 506);
				}
				return kotlin.Unit.INSTANCE;
			}
			case 2: {
				androidx.compose.runtime.k_2 currentComposer = (androidx.compose.runtime.k_2) composer;
				androidx.compose.runtime.o_2 composerImpl;
				// This uses the same test as variant 1. For example, changed=6 gives 6&3=2 and can
				// take the M() branch, while changed=7 gives 3 and always builds the button.
				if ((((Integer) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.o_2) currentComposer).z()) {
					composerImpl.M();
				} else {
					boolean buttonEnabled = !this.loading;
					androidx.compose.runtime.internal.a_2 content = ScreenComposables.secondaryButtonContent;
					androidx.compose.material3.e_2.n(this.onClick, null, buttonEnabled, null, null, null, null, null, null, content, currentComposer,
							805306368, 506);
				}
				return kotlin.Unit.INSTANCE;
			}
			default: {
				androidx.compose.runtime.k_2 currentComposer = (androidx.compose.runtime.k_2) composer;
				int updatedFlags = androidx.compose.runtime.d_2.Z(1);
				StoreScreenKt.actionRow(this.loading, this.onClick, currentComposer, updatedFlags);
				break;
			}
		}
		return kotlin.Unit.INSTANCE;
	}

}
