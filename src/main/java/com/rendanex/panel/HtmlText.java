/*
 * Strips risky markup from HTML with a chain of regex passes and makes short plain-text previews
 * from the result. All patterns are built once in the static initializer from one tag list.
 * sanitizeHtml applies them in a fixed order, htmlToPlainText runs it first and then turns
 * leftover markup into breaks and spaces, and escapeHtml is the fallback.
 */
package com.rendanex.panel;

import java.util.List;

import kotlin.text.Regex;

public abstract class HtmlText {
    public static final Regex commentRegex;
    public static final Regex pairedTagRegex;
    public static final Regex tagRegex;
    public static final Regex eventAttributeRegex;
    public static final Regex styleAttributeRegex;
    public static final Regex urlAttributeRegex;
    public static final Regex anyTagRegex;

    /**
     * Each special character becomes an entity and a newline becomes a br tag, so "a<b\n" gives
     * "a&lt;b<br/>"; other characters pass through.
     */
    public static final String escapeHtml(String value) {
        StringBuilder builder = new StringBuilder(value.length() + 32);
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            builder.append(switch (ch) {
                case '&' -> "&amp;";
                case '<' -> "&lt;";
                case '>' -> "&gt;";
                case '"' -> "&quot;";
                case '\'' -> "&#39;";
                case '\n' -> "<br/>";
                default -> String.valueOf(ch);
            });
        }
        return builder.toString();
    }

    static {
        List list =  com.google.firebase.b_2.I (new String[]{"script", "style", "iframe", "object", "embed", "form", "input", "button", "textarea", "select", "option", "meta", "link", "base", "svg", "math", "canvas", "video", "audio", "source"});
        commentRegex = new Regex("(?is)<!--.*?-->");
        // The (?is) flags make matching case-insensitive and let dot cross newlines; the closing
        // name need not equal the opening one, and the lazy match stops at the first closing tag
        // of any listed name.
        pairedTagRegex = new Regex("(?is)<(?:" + kotlin.collections.o_2.s0(list, "|", null, null, null, 62) + ")\\b[^>]*>.*?</(?:" + kotlin.collections.o_2.s0(list, "|", null, null, null, 62) + ")\\s*>");
        tagRegex = new Regex("(?is)</?(?:" + kotlin.collections.o_2.s0(list, "|", null, null, null, 62) + ")\\b[^>]*?/?>");
        eventAttributeRegex = new Regex("(?is)\\s+on[a-z0-9_-]+\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");
        styleAttributeRegex = new Regex("(?is)\\s+style\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");
        // Group 1 is the attribute name; groups 3, 4 and 5 hold the double-quoted, single-quoted
        // or bare value.
        urlAttributeRegex = new Regex("(?is)\\s+(href|src)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
        anyTagRegex = new Regex("(?is)<[^>]+>");
    }

    public static String htmlToPlainText(String value) {
        Regex regex;
        String text = sanitizeHtml(value);
        regex = new Regex("(?is)<br\\s*/?>");
        String text2 = regex.replace(text, "\n");
        regex = new Regex("(?is)</p\\s*>");
        String text3 = regex.replace(text2, "\n\n");
        regex = new Regex("(?is)</li\\s*>");
        String text4 = regex.replace(text3, "\n");
        // Leftover tags become a space so words in adjacent elements stay apart;
        // "<p>a</p><p>b</p>" is now " a\n\n b\n\n".
        String text5 = anyTagRegex.replace(text4, " ");
        String text6 = kotlin.text.u.g0(kotlin.text.u.g0(kotlin.text.u.g0(kotlin.text.u.g0(kotlin.text.u.g0(kotlin.text.u.g0(text5, "&nbsp;", " "), "&lt;", "<"), "&gt;", ">"), "&quot;", "\""), "&#39;", "'"), "&amp;", "&");
        // Newlines are excluded so the breaks made above survive.
        regex = new Regex("[\\t\\x0B\\f\\r ]+");
        String text7 = regex.replace(text6, " ");
        regex = new Regex("\\n{3,}");
        String collapsed = regex.replace(text7, "\n\n");
        String trimmed = kotlin.text.n_2.L0(collapsed).toString();
        // Text of at most 140 characters is returned as is; longer text goes through helper calls
        // with the limit 140 and a trailing "...".
        return trimmed.length() <= 140 ? trimmed : androidx.activity.b_2.p(kotlin.text.n_2.M0(kotlin.text.n_2.K0(140, trimmed)).toString(), "...");
    }

    public static final String sanitizeHtml(String raw) {
        String trimmed = kotlin.text.n_2.L0(raw).toString();
        if (kotlin.text.n_2.v0(trimmed)) {
            return "";
        }

        String withoutComments = commentRegex.replace(trimmed, "");
        // Paired elements go before lone tags so a script's body is removed with it; stripping
        // tags first would leave that body as text.
        String withoutPairedTags = pairedTagRegex.replace(withoutComments, "");
        String withoutTags = tagRegex.replace(withoutPairedTags, "");
        String withoutEvents = eventAttributeRegex.replace(withoutTags, "");
        String withoutStyles = styleAttributeRegex.replace(withoutEvents, "");
        ActionDispatcher urlReplacer = new ActionDispatcher(0);
        String result = kotlin.text.n_2.L0(urlAttributeRegex.replace(withoutStyles, (kotlin.jvm.functions.Function1) urlReplacer)).toString();
        // When the check on the result holds, the escaped trimmed input is returned instead.
        return kotlin.text.n_2.v0(result) ? escapeHtml(trimmed) : result;
    }
}
