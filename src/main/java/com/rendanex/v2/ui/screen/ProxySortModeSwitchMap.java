/*
 * Maps each ProxySortMode ordinal to a case number from 1 to 4 for switches over the sort mode.
 */
package com.rendanex.v2.ui.screen;

public abstract class ProxySortModeSwitchMap {

    public static final int[] $SwitchMap$com$rendanex$v2$ui$screen$ProxySortMode;

    static {
        // Sized from values(), so every ordinal is a valid index; a constant not listed below
        // keeps 0 and falls to a switch's default.
        int[] mapping = new int[ProxySortMode.values().length];
        
        // A NoSuchFieldError skips only that one entry, leaving it 0.
        try {
            mapping[ProxySortMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ProxySortMode.ALPHA_ASC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ProxySortMode.ALPHA_DESC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ProxySortMode.DELAY_ASC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$rendanex$v2$ui$screen$ProxySortMode = mapping;
    }
}
