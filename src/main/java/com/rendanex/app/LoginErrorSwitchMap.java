/*
 * Builds two tables once, at class initialization, that turn enum ordinals into case numbers.
 * LoginErrorDialog gets WrongPassword 1 and NotRegistered 2. AuthField numbers its eleven fields 1
 * to 11 in the order login, register, then reset. Each array is sized by values().length, so any
 * constant not listed keeps 0.
 */
package com.rendanex.app;

public abstract class LoginErrorSwitchMap {
    public static final int[] $SwitchMap$com$rendanex$app$LoginErrorDialog;
    public static final int[] $SwitchMap$com$rendanex$app$AuthField;

    static {
        // Each assignment sits in its own try block, so a constant that cannot be resolved leaves
        // only its own slot at 0 while the others still fill in.
        int[] is = new int[LoginErrorDialog.values().length];
        try {
            is[LoginErrorDialog.WrongPassword.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoginErrorDialog.NotRegistered.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$rendanex$app$LoginErrorDialog = is;
        int[] is1 = new int[AuthField.values().length];
        try {
            is1[AuthField.LoginEmail.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AuthField.LoginPassword.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AuthField.LoginToken.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AuthField.RegisterEmail.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AuthField.RegisterEmailConfirm.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AuthField.RegisterPassword.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AuthField.RegisterPasswordConfirm.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AuthField.RegisterName.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AuthField.RegisterInviteCode.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AuthField.RegisterMerchant.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AuthField.ResetEmail.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Published only after all eleven slots have been written.
        $SwitchMap$com$rendanex$app$AuthField = is1;
    }
}
