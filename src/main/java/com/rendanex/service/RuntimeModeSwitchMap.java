/*
 * Maps each RuntimeMode ordinal to a fixed case number, RULE 1, GLOBAL 2, DIRECT 3, so switches
 * don't depend on ordinals; a constant missing at run time leaves its slot at zero.
 */
package com.rendanex.service;

import com.rendanex.app.RuntimeMode;

public abstract class RuntimeModeSwitchMap {
    public static final int[] $SwitchMap$com$rendanex$app$RuntimeMode;

    static {
        int[] map = new int[RuntimeMode.values().length];
        try {
            map[RuntimeMode.RULE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RuntimeMode.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RuntimeMode.DIRECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rendanex$app$RuntimeMode = map;
    }
}
