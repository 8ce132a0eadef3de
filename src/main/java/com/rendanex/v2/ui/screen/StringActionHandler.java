/*
 * Click callback bound to one string. Variant 0 wraps it in a SelectAction and then sends
 * DismissAction.INSTANCE to the same callback. Every other variant passes the raw string.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.vm.DismissAction;
import com.rendanex.v2.ui.vm.SelectAction;

import functions.NoArgAction;
import functions.OneArgAction;

public final class StringActionHandler implements NoArgAction {

	public final int variant;
	public final OneArgAction onChange;
	public final String value;

	public StringActionHandler(int type, String str, OneArgAction callback) {
		this.variant = type;
		this.onChange = callback;
		this.value = str;
	}

	@Override
	final public Object invoke() {
		OneArgAction callback;
		switch (this.variant) {
			case 0:
				SelectAction select = new SelectAction(this.value);
				callback = this.onChange;
				// The select is sent before the dismiss, so the receiver gets the chosen value
				// before the closing event.
				callback.invoke(select);
				callback.invoke(DismissAction.INSTANCE);
				break;
			case 1:
				this.onChange.invoke(this.value);
				break;
			default:
				String text = this.value;
				this.onChange.invoke(text);
				break;
		}
		return kotlin.Unit.INSTANCE;
	}
}
