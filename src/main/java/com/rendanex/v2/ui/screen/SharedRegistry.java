/*
 * Static shared state: a LinkedHashMap named store and a lock object, both created at class load,
 * plus keys and snapshot fields that start as null. Nothing in this class locks on lock or fills
 * the other fields.
 */
package com.rendanex.v2.ui.screen;

import java.util.LinkedHashMap;
import java.util.Set;

public abstract class SharedRegistry {
    public static Set keys;
    public static LinkedHashMap snapshot;
    public static final Object lock = new Object();
    public static final LinkedHashMap store = new LinkedHashMap<>();
}
