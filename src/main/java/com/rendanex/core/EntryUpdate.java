/*
 * One-argument editor that puts a single key and value into the map it is given; the selection
 * store hands it to BlockAction to record one proxy choice. Kind 0, the only one callers use, is
 * the put.
 */
package com.rendanex.core;

import functions.OneArgAction;

import java.util.Map;

public final class EntryUpdate implements OneArgAction {
    public final String key;
    public final int kind;
    public final String value;

    public EntryUpdate(String key, int kind, String value) {
        this.key = key;
        this.kind = kind;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object argument) {
        ((Map<String, String>) argument).put(this.key, this.value);
        return kotlin.Unit.INSTANCE;
    }
}
