/*
 * Calls ScreenComposables.AuthInputField again with the arguments captured at construction,
 * forwarding all of them unchanged except flags.
 */
package com.rendanex.v2.ui.screen;

public final class AuthInputFieldContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String title;
    public final String description;
    public final String label;
    public final androidx.compose.ui.graphics.vector.f icon;
    public final androidx.compose.ui.graphics.vector.f trailingIcon;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1<Object, Object> onClick;
    /**
     * flags and changedBits are the two integer arguments passed to AuthInputField; only flags is
     * altered on the way back in.
     */
    public final int flags;
    public final int changedBits;

    public AuthInputFieldContent(String title, String description, String label, androidx.compose.ui.graphics.vector.f icon, androidx.compose.ui.graphics.vector.f trailingIcon, boolean enabled, kotlin.jvm.functions.Function1<Object, Object> onClick, int flags, int changedBits) {
        this.title = title;
        this.description = description;
        this.label = label;
        this.icon = icon;
        this.trailingIcon = trailingIcon;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.changedBits = changedBits;

    }



    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        // flags is ORed with 1 before d_2.Z, so 6 becomes 7 and 7 stays 7; changedBits is passed
        // through as is.
        int composeChanged = androidx.compose.runtime.d_2.Z(this.flags | 1);
        ScreenComposables.AuthInputField(this.title, this.description, this.label, this.icon, this.trailingIcon, this.enabled, this.onClick, composer, composeChanged, this.changedBits);
        return kotlin.Unit.INSTANCE;



    }
}
