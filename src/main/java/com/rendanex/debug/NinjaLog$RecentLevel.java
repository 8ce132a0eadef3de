/*
 * Three levels declared in the order Debug, Warn, Error; $ENTRIES is built once from values() and
 * every getEntries call returns it.
 */
package com.rendanex.debug;

import kotlin.enums.a_2;
import kotlin.enums.b_2;

public enum NinjaLog$RecentLevel {
    Debug,
    Warn,
    Error;

    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
