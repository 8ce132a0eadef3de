/*
 * Builds a table, filled once when the class initializes, that turns each RuntimeMode ordinal into
 * a fixed case number: GLOBAL 1, RULE 2, DIRECT 3.
 */
package com.rendanex.app;

public abstract class RuntimeModeSwitchMap2 {
    public static final int[] $SwitchMap$com$rendanex$app$RuntimeMode;

    static {
        int[] is = new int[RuntimeMode.values().length];
        // If a constant cannot be resolved, NoSuchFieldError is caught and its slot stays 0.
        try {
            is[RuntimeMode.GLOBAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RuntimeMode.RULE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RuntimeMode.DIRECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rendanex$app$RuntimeMode = is;
    }
}
