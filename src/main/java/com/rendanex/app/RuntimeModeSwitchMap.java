/*
 * Maps RuntimeMode ordinals to case numbers when the class loads: GLOBAL to 1, RULE to 2, DIRECT
 * to 3, and 0 for any constant not assigned.
 */
package com.rendanex.app;

public abstract class RuntimeModeSwitchMap {
    public static final int[] $SwitchMap$com$rendanex$app$RuntimeMode;

    static {
        int[] iArr = new int[RuntimeMode.values().length];
        // Each entry has its own guard, so a missing constant skips only its own slot.
        try {
            iArr[RuntimeMode.GLOBAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RuntimeMode.RULE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[RuntimeMode.DIRECT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$rendanex$app$RuntimeMode = iArr;
    }
}
