/*
 * Stand-in for the shrinker's name of okhttp3.HttpUrl.Builder (served by okhttp): c(base, input)
 * parses input, relative to base when one is given, and a() builds the URL.
 */
package okhttp3;

public final class n_2 {
    private HttpUrl parsed;

    /** parse(base, input); an input that is not an http or https URL throws. */
    public void c(o_2 base, String input) {
        parsed = base == null ? HttpUrl.get(input) : base.toHttpUrl().resolve(input);
        if (parsed == null) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was: " + input);
        }
    }

    /** build(). */
    public o_2 a() {
        return new o_2(parsed);
    }
}
