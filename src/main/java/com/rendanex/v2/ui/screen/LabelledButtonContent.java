/*
 * Builds a MessageDialog from a captured label, subtitle, click callback and icon when invoked.
 * Both kind values run the same call with a fixed flag value, so kind does not change what is
 * drawn.
 */
package com.rendanex.v2.ui.screen;

public final class LabelledButtonContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String label;
    public final String subtitle;
    public final kotlin.jvm.functions.Function1<Object, Object> onClick;
    public final kotlin.jvm.functions.Function0<Object> icon;
    public final int kind;

    public LabelledButtonContent(String label, String subtitle, kotlin.jvm.functions.Function1<Object, Object> onClick, kotlin.jvm.functions.Function0<Object> icon, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.icon = icon;
    }

    @Override // kotlin.jvm.functions.Function2<Object, Object, Object>
    public final Object invoke(Object first, Object second) {
        // Both branches are the same; only the local variable name differs.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) first;
                ((Integer) second).intValue();
                // The change flags are always Z(3073), whatever second holds; second is only
                // unboxed, so null throws.
                ComposeScreens.MessageDialog(label, this.subtitle, onClick, icon, composer, androidx.compose.runtime.d_2.Z(3073));
                break;
            default:
                androidx.compose.runtime.k_2 otherComposer = (androidx.compose.runtime.k_2) first;
                ((Integer) second).intValue();
                ComposeScreens.MessageDialog(label, this.subtitle, onClick, icon, otherComposer, androidx.compose.runtime.d_2.Z(3073));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
