/*
 * Stand-in for the shrinker's name of kotlin.Unit (served by kotlin-stdlib): the one value that
 * lambdas written in the compiled form return when they have nothing to give back. Code that is
 * handed it only discards it, so it is a singleton of its own type that prints like Unit.
 */
package kotlin;

public final class l_2 {
    /** The single instance (Unit.INSTANCE). */
    public static final l_2 a = new l_2();

    private l_2() {
    }

    @Override
    public String toString() {
        return Unit.INSTANCE.toString();
    }
}
