/*
 * Stand-in for the shrinker's name of kotlin.sequences.SequencesKt (served by kotlin-stdlib):
 * M(sequence) is toSet.
 */
package kotlin.sequences;

import java.util.Set;

public final class n_2 {
    private n_2() {
    }

    /** Sequence.toSet(). */
    public static <T> Set<T> M(Sequence<? extends T> sequence) {
        return SequencesKt.toSet(sequence);
    }
}
