/*
 * Opens a LinkEntry's url in another app through an ACTION_VIEW intent when openExternally is set,
 * and otherwise runs the fallback callback instead. It always returns Unit.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.b_2;
import com.rendanex.app.LinkEntry;

import results.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction implements Function0 {
    public final boolean openExternally;
    public final LinkEntry link;
    public final Function0 fallback;
    public final Context context;

    public OpenLinkAction(boolean openExternally, LinkEntry link, Function0 fallback, Context context) {
        this.openExternally = openExternally;
        this.link = link;
        this.fallback = fallback;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        boolean openExternally = this.openExternally;
        Unit unit = Unit.INSTANCE;
        if (openExternally) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.link.url));
            Object result;
            // Any Throwable from startActivity, such as ActivityNotFoundException when no app
            // handles the url, is wrapped by b_2.c and then dropped. The fallback is not run in
            // that case, so a failed launch ends without any further action.
            try {
                context.startActivity(intent);
                result = Result.constructor_impl(unit);
            } catch (Throwable e) {
                result = b_2.c(e);
            }

            Result.box_impl(result);
        } else {
            this.fallback.invoke();
        }

        return unit;
    }
}
