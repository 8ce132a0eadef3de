/*
 * Applies a text colour and an HTML string to a TextView, parsing the HTML with Html.fromHtml, and
 * then adds links to the resulting text. On API 28 and later a single Linkify call does this.
 * Below that, n1.b_2.a is applied to the text in Spannable form, and LinkMovementMethod is
 * installed only when that call returns true.
 */
package com.rendanex.v2.ui.screen;

import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HtmlTextViewBinder implements Function1 {
    public final int color;
    public final String html;

    public HtmlTextViewBinder(int color, String html) {
        this.color = color;
        this.html = html;
    }

    @Override
    public final Object invoke(Object view) {
        TextView textView = (TextView) view;
        textView.setTextColor(this.color);
        textView.setText(Html.fromHtml(this.html, 63));
        if (Build.VERSION.SDK_INT >= 28) {
            Linkify.addLinks(textView, 1);
        } else {
            // Older platforms: add web links manually and make them clickable
            CharSequence text = textView.getText();
            if (text instanceof Spannable) {
                // The movement method is replaced only if n1.b_2.a returns true, no
                // LinkMovementMethod is set yet, and the view allows link clicks, so an existing
                // LinkMovementMethod is never swapped out.
                if (n1.b_2.a((Spannable) text) && !(textView.getMovementMethod() instanceof LinkMovementMethod) && textView.getLinksClickable()) {
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {
                // Text that is not Spannable is first copied into a SpannableString. It is set
                // back on the view only when n1.b_2.a returns true; otherwise the view keeps the
                // text set just above.
                SpannableString spannableString = SpannableString.valueOf(text);
                if (n1.b_2.a(spannableString)) {
                    if (!(textView.getMovementMethod() instanceof LinkMovementMethod) && textView.getLinksClickable()) {
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    textView.setText(spannableString);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
