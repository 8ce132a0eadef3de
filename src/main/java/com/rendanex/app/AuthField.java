/*
 * Names each input field on the login, registration and reset forms; the Login, Register and Reset
 * prefixes group the fields by form, and entries lists them in declaration order.
 */
package com.rendanex.app;

public enum AuthField {
    LoginEmail,
    LoginPassword,
    LoginToken,
    RegisterEmail,
    RegisterEmailConfirm,
    RegisterPassword,
    RegisterPasswordConfirm,
    RegisterName,
    RegisterInviteCode,
    RegisterMerchant,
    ResetEmail;

    private static final kotlin.enums.EnumEntries entries;

    static {
        AuthField[] authFieldArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(authFieldArrValues);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
