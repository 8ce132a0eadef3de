/*
 * Strips one pair of surrounding single or double quotes from a string, and returns null when the
 * input is empty or nothing would remain after stripping.
 */
package im.crisp.client.internal.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public final class QuoteUtils {
    private static final List<Character> QUOTES = Arrays.asList('\'', '"');

    /**
     * Removes surrounding quotes from the given string.
     * For example: <br/>
     * hello => hello <br/>
     * 'hello' => hello <br/>
     * "hello" => hello <br/>
     * 'hello => 'hello <br/>
     * ''hello'' => 'hello'
     *
     * @param value - input string
     * @return unquoted string if there were surrounding quotes, null if the given string is empty,
     * the original string if there were no surrounding quotes.
     */
    @Nullable
    public static String unquote(@NonNull final String value) {
        String result = value;
        final int valueLength = value.length();
        // Empty input yields null before any character is read.
        if (valueLength == 0) {
            k3.g_2.i("Trying to set empty session segment, ignoring...");
            return null;
        }
        final int valueLastIndex = valueLength - 1;
        final char startChar = value.charAt(0);
        final char endChar = value.charAt(valueLastIndex);
        // Unquote session segment if needed
        if (QUOTES.contains(startChar) && QUOTES.contains(endChar)) {
            // At length 1 or 2 with quotes at both ends, such as ' or "", nothing would remain, so
            // null is returned. At length 3, 'a' becomes a.
            if (valueLength >= 3) {
                result = value.substring(1, valueLastIndex);
            } else {
                k3.g_2.i("Session segment \"" + value + "\" is empty after trimming quotes (' or \"), " +
                        "ignoring...");
                result = null;
            }
        }
        return result;
    }
}
