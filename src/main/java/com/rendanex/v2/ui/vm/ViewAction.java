package com.rendanex.v2.ui.vm;

/** User actions such as selecting a mode or saving overrides. */
public interface ViewAction {
}
