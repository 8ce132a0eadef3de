/*
 * Exposes native signature, integrity and security checks through one shared instance. The static
 * initializer tries once to load the ninja_security library and records the outcome in loaded.
 * Each public check returns false when loading failed or its native call throws an Exception, and
 * otherwise returns the native answer.
 */
package com.rendanex.security;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import logging.AppLog;

public final class NativeSecurityBridge {
    public static final NativeSecurityBridge INSTANCE = new NativeSecurityBridge();
    public static final int $stable = 8;
    /**
     * Written only by the static initializer, so it stays fixed for as long as the class is
     * loaded.
     */
    private static boolean loaded = false;

    static {
        try {
            System.loadLibrary("ninja_security");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            AtomicLong sequence = AppLog.sequence;
            loaded = false;
        }
    }

    private NativeSecurityBridge() {
    }

    private final native boolean nativeIntegrityCheck(Context context, boolean flag);

    private final native boolean nativeSecurityCheck(Context context, boolean flag);

    private final native boolean nativeVerifySignature(Context context, boolean flag);

    public final boolean verifySignature(Context context) {
        // Forces a NullPointerException for a null context before any native work.
        context.getClass();
        if (!loaded) {
            return false;
        }
        try {
            // These wrappers always pass false as the flag argument.
            return nativeVerifySignature(context, false);
        } catch (Exception e) {
            AtomicLong sequence = AppLog.sequence;
            return false;
        }
    }

    public final boolean integrityCheck(Context context) {
        context.getClass();
        if (!loaded) {
            return false;
        }
        try {
            return nativeIntegrityCheck(context, false);
        } catch (Exception e) {
            AtomicLong sequence = AppLog.sequence;
            return false;
        }
    }

    public final boolean securityCheck(Context context) {
        context.getClass();
        if (!loaded) {
            return false;
        }
        try {
            return nativeSecurityCheck(context, false);
        } catch (Exception e) {
            AtomicLong sequence = AppLog.sequence;
            return false;
        }
    }
}
