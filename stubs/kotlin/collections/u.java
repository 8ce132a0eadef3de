/*
 * Stand-in for the shrinker's name of the Sequence that kotlin.collections.CollectionsKt's
 * asSequence makes over an Iterable (served by kotlin-stdlib); kind 0 is the only kind built.
 */
package kotlin.collections;

import java.util.Iterator;

import kotlin.sequences.Sequence;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class u implements Sequence {
    private final Object source;
    private final int kind;

    public u(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return ((Iterable) source).iterator();
    }
}
