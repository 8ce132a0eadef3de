/*
 * App dimension constants (dp) that the shrinker put under a short name: the item spacing (a),
 * the end padding (b), the horizontal list padding (c) and the start padding, also used as the
 * spacing between items of a row (d).
 */
package c9;

public final class c_2 {
    public static final float a = 8f;
    public static final float b = 12f;
    public static final float c = 16f;
    public static final float d = 16f;

    private c_2() {
    }
}
