/*
 * Reads the text of an offline sign-in file: the JSON itself, or the JSON as Base64 (standard or
 * URL-safe alphabet, wrapped or not, padded or not), which is how such files are handed out.
 */
package codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class TextCodec {
    private TextCodec() {
    }

    /** The JSON text; throws IllegalArgumentException when the content is neither form. */
    public static String decode(String content) {
        String text = content.trim();
        // A byte-order mark before plain JSON is dropped with the rest of the leading space.
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1).trim();
        }
        if (text.startsWith("{")) {
            return text;
        }
        String compact = text.replaceAll("\\s+", "");
        byte[] bytes = compact.indexOf('-') >= 0 || compact.indexOf('_') >= 0
                ? Base64.getUrlDecoder().decode(stripPadding(compact))
                : Base64.getDecoder().decode(pad(compact));
        String decoded = new String(bytes, StandardCharsets.UTF_8).trim();
        if (!decoded.startsWith("{")) {
            throw new IllegalArgumentException("offline file is not JSON");
        }
        return decoded;
    }

    private static String stripPadding(String text) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '=') {
            end--;
        }
        return text.substring(0, end);
    }

    private static String pad(String text) {
        String bare = stripPadding(text);
        int rest = bare.length() % 4;
        return rest == 0 ? bare : bare + "====".substring(rest);
    }
}
