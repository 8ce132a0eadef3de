package com.rendanex.v2.ui.vm;

/** UI effects such as applying a locale or opening a payment page. */
public interface UiEvent2 extends UiEvent {
}
