/*
 * Maps AppLanguage ordinals to 1 for SimplifiedChinese and 2 for English, leaving 0 for any other
 * constant.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.AppLanguage;

// Ordinal lookup table used by switches over AppLanguage
public abstract class AppLanguageSwitchMap {
    public static final int[] $SwitchMap$com$rendanex$app$AppLanguage;

    static {
        int[] switchMap = new int[AppLanguage.values().length];
        // Catching NoSuchFieldError keeps class initialization from failing if a constant is
        // absent at run time.
        try {
            switchMap[AppLanguage.SimplifiedChinese.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AppLanguage.English.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rendanex$app$AppLanguage = switchMap;
    }
}
