/*
 * Stand-in for the shrinker's name of retrofit's Platform holder (served by retrofit): the Android
 * platform (c) and its main-thread callback executor (a).
 */
package retrofit2;

public final class l0_2 {
    public static final l1.k_2 a = new l1.k_2();
    public static final a_2 c = new a_2();

    private l0_2() {
    }
}
