/*
 * Twelve error codes whose declaration order fixes their ordinals; $ENTRIES is built once from
 * values() at class load, and every getEntries call returns that same object.
 */
package com.rendanex.override;

import kotlin.enums.a_2;
import kotlin.enums.b_2;

public enum OverrideProxyNodeError$Code {
    MISSING_NAME,
    DUPLICATE_NAME,
    RESERVED_NAME,
    UNSUPPORTED_TYPE,
    MISSING_SERVER,
    BAD_PORT,
    MISSING_CIPHER,
    MISSING_PASSWORD,
    MISSING_UUID,
    UNSUPPORTED_NETWORK,
    DIALER_EMPTY,
    DIALER_SELF;

    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
