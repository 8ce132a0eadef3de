/*
 * Copies a string to the clipboard and shows a short toast, in one of two modes set by the
 * constructor used. The two constructors take the same types with context and fallbackText
 * swapped, and that order alone decides the mode.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;
import android.widget.Toast;

import com.rendanex.R;

public final class CopyToClipboardAction implements functions.NoArgAction {
    public final int kind;
    public final androidx.compose.ui.platform.d1_2 clipboard;
    public final String text;
    public final Context context;
    public final String fallbackText;

    /**
     * This is the device-id mode: fallbackText is copied when text is null, and the toast shows a
     * fixed string resource.
     */
    public CopyToClipboardAction(androidx.compose.ui.platform.d1_2 clipboard, String text, String fallbackText, Context context) {
        this.kind = 0;
        this.clipboard = clipboard;
        this.text = text;
        this.fallbackText = fallbackText;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String str = this.fallbackText;
        Context context = this.context;
        String str2 = this.text;
        androidx.compose.ui.platform.d1_2 clipboardManager = this.clipboard;
        switch (this.kind) {
            case 0:
                androidx.compose.ui.platform.i_2 platformClipboard = (androidx.compose.ui.platform.i_2) clipboardManager;
                // A null text is replaced by fallbackText before copying; with text null and
                // fallbackText "x", "x" is copied.
                if (str2 == null) {
                    str2 = str;
                }
                platformClipboard.c(new androidx.compose.ui.text.g_2(str2, null, 6));
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(R.string.v2_clash_device_id_copied), 0).show();
                return unit;
            // In this mode text is copied as given, with no null fallback, and fallbackText
            // becomes the toast message instead.
            default:
                ((androidx.compose.ui.platform.i_2) clipboardManager).c(new androidx.compose.ui.text.g_2(str2, null, 6));
                Toast.makeText(context, str, 0).show();
                return unit;
        }
    }

    /**
     * This is kind 1: context comes third and fallbackText fourth, the reverse of the device-id
     * constructor.
     */
    public CopyToClipboardAction(androidx.compose.ui.platform.d1_2 clipboard, String text, Context context, String fallbackText) {
        this.kind = 1;
        this.clipboard = clipboard;
        this.text = text;
        this.context = context;
        this.fallbackText = fallbackText;
    }
}
