/*
 * Compose stand-in (stubs/): the static float table the shrinker left under
 * androidx.compose.animation.core; material/shape/CompatHelper fills it on first use (91 entries)
 * and reads it afterwards.
 */
package androidx.compose.animation.core;

public final class o_2 {
    public static float[] s;

    private o_2() {
    }
}
