/*
 * Bundles three small callbacks behind one SingleArgFunction: mode chooses the behaviour on every
 * invoke, and value is the only data that behaviour uses. The argument's runtime type must match
 * the mode, or the cast throws ClassCastException.
 */
package com.rendanex.app;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import functions.SingleArgFunction;

public final class SwitchFunction implements SingleArgFunction {
    public final int mode;
    public final int value;

    /**
     * The constructor takes value first and mode second, the reverse of the field order.
     */
    public SwitchFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ViewState state = (ViewState) obj;
                state.getClass();
                return ViewState.copyWith(state, this.value, false, null);
            case 1:
                JsonObject json = (JsonObject) obj;
                json.getClass();
                JsonElement typeElement = json.get("type");
                // True only when a "type" member exists and its integer equals value; a missing
                // member gives false.
                return Boolean.valueOf(typeElement != null && typeElement.getAsInt() == this.value);
            default:
                Context context = (Context) obj;
                context.getClass();
                TextView textView = new TextView(context);
                textView.setTextSize(14.0f);
                textView.setLineSpacing(0.0f, 1.3f);
                textView.setTextColor(this.value);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setLinksClickable(true);
                // Mask 1 is Linkify.WEB_URLS, so web addresses in the text become links, and the
                // movement method set above makes them clickable.
                textView.setAutoLinkMask(1);
                return textView;
        }
    }
}
