/*
 * Builds a lookup table from OverrideProxyNodeError.Code ordinals to the case numbers 1 to 12 used
 * when switching over that enum. The table is filled once in the static initializer, when the
 * class loads.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.override.OverrideProxyNodeError;

public abstract class ProxyNodeErrorCodeMap {
    // Maps each error code's ordinal to its switch case index
    public static final int[] $SwitchMap$com$rendanex$override$OverrideProxyNodeError$Code;

    static {
        // The array is sized to the enum's constant count, so every ordinal is a valid index. Any
        // slot not assigned below stays 0, which matches no case and falls to the default branch.
        int[] cases = new int[OverrideProxyNodeError.Code.values().length];
        // Each assignment is guarded separately, so a constant missing at run time raises
        // NoSuchFieldError for that entry only. For example, if BAD_PORT were missing,
        // MISSING_CIPHER would still map to 7.
        try {
            cases[OverrideProxyNodeError.Code.MISSING_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.DUPLICATE_NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.RESERVED_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.UNSUPPORTED_TYPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.MISSING_SERVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.BAD_PORT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.MISSING_CIPHER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.MISSING_PASSWORD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.MISSING_UUID.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.UNSUPPORTED_NETWORK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.DIALER_EMPTY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OverrideProxyNodeError.Code.DIALER_SELF.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rendanex$override$OverrideProxyNodeError$Code = cases;
    }
}
