/*
 * No-argument callback that sets the captured c1_2 state to null. Every variant value runs the
 * same assignment.
 */
package com.rendanex.v2.ui.screen;

import functions.NoArgAction;

public final class ClearStateAction implements NoArgAction {
	public final int variant;
	public final androidx.compose.runtime.c1_2 state;



	public ClearStateAction(androidx.compose.runtime.c1_2 state, int input) {
		this.variant = input;
		this.state = state;
	}

	@Override
	final public Object invoke() {
		switch (this.variant) {
			case 0:
				this.state.setValue(null);
				break;
			default:
				this.state.setValue(null);
				break;
		}
		return kotlin.Unit.INSTANCE;
	}

}
