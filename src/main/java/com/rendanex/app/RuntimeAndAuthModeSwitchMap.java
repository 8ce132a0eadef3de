/*
 * Builds a lookup table when the class loads, mapping RuntimeMode ordinals to case numbers: RULE to
 * 1, GLOBAL to 2, DIRECT to 3, and 0 for any constant not assigned.
 */
package com.rendanex.app;

import com.rendanex.auth.AuthMode;

public abstract class RuntimeAndAuthModeSwitchMap {
    public static final int[] $SwitchMap$com$rendanex$app$RuntimeMode;

    static {
        // The RuntimeMode table is built and kept; the AuthMode table is built but not kept.
        int[] iArr = new int[RuntimeMode.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant skips only that
        // entry and leaves its slot at 0.
        try {
            iArr[RuntimeMode.RULE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RuntimeMode.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[RuntimeMode.DIRECT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        int[] iArr2 = new int[AuthMode.values().length];
        try {
            iArr2[AuthMode.Login.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[AuthMode.Register.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[AuthMode.ResetPassword.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$rendanex$app$RuntimeMode = iArr;
    }
}
