/*
 * One-argument callback that, depending on action, forwards or wraps the value for onEvent and
 * then updates the captured state holder. Cases 0 and 3 wrap the text in SubmitAction or
 * ConfirmAction, notify, then set false. Case 1 stores the new field value before forwarding its
 * text. Case 2 forwards the text, then sets true. Any other value forwards a SelectAction and
 * then sets null.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.vm.ConfirmAction;
import com.rendanex.v2.ui.vm.SelectAction;
import com.rendanex.v2.ui.vm.SubmitAction;

import functions.OneArgAction;

public final class TextFieldChangeHandler implements OneArgAction {
	public final int action;
	public final OneArgAction onEvent;
	public final androidx.compose.runtime.c1_2 state;

	public TextFieldChangeHandler(OneArgAction data, androidx.compose.runtime.c1_2 state, int type) {
		this.action = type;
		this.onEvent = data;
		this.state = state;
	}

	@Override
	final public Object invoke(Object param) {
		int i = this.action;
		androidx.compose.runtime.c1_2 stateHolder = this.state;
		OneArgAction callback = this.onEvent;
		switch (i) {
			case 0: {
				String text = (String) param;
				SubmitAction submit = new SubmitAction(text);
				callback.invoke(submit);
				stateHolder.setValue(Boolean.FALSE);
				break;
			}
			case 1: {
				androidx.compose.ui.text.input.d0_2 fieldValue = (androidx.compose.ui.text.input.d0_2) param;
				stateHolder.setValue(fieldValue);
				// The state keeps the whole d0_2 value, while onEvent receives only the String
				// found at fieldValue.a.a.
				String text = fieldValue.a.a;
				callback.invoke(text);
				break;
			}
			case 2: {
				String text = (String) param;
				callback.invoke(text);
				stateHolder.setValue(Boolean.TRUE);
				break;
			}
			case 3: {
				String text = (String) param;
				ConfirmAction confirm = new ConfirmAction(text);
				callback.invoke(confirm);
				stateHolder.setValue(Boolean.FALSE);
				break;
			}
			default: {
				// Any action other than 0 to 3 expects a SelectAction; a different argument
				// type throws ClassCastException here.
				SelectAction selection = (SelectAction) param;
				callback.invoke(selection);
				stateHolder.setValue(null);
				break;
			}
		}
		return kotlin.Unit.INSTANCE;
	}

}
