/*
 * Passes the stored string to a callback and then sets visible to false; every mode does the same.
 */
package com.rendanex.v2.ui.screen;

public final class DismissAndConfirmAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;
    public final String value;
    public final androidx.compose.runtime.c1_2 visible;

    public DismissAndConfirmAction(kotlin.jvm.functions.Function1 callback, String value, androidx.compose.runtime.c1_2 visible, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
        this.visible = visible;
    }


    @Override

    public final Object invoke() {
        switch (mode){
            case 0: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                // The callback receives the value before visibility changes, so it runs while
                // visible still holds its previous value.
                callback.invoke(this.value);
                this.visible.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }
            case 1:
            default: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                callback.invoke(this.value);
                this.visible.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }
        }

    }
}
