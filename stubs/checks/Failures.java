/*
 * Stand-in for the argument checks of kotlin-stdlib (require's failure path), which the shrinker
 * moved to this package: fail throws IllegalArgumentException with the message, as a failed
 * require does (a set built from repeated elements reports "duplicate element: …" this way).
 */
package checks;

public final class Failures {
    private Failures() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
