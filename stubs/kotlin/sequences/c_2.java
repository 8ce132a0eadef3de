/*
 * Stand-in for the shrinker's name of kotlin.sequences.TransformingSequence (served by
 * kotlin-stdlib), what Sequence.map gives: each element of the source passed through the
 * transformer. The int is the shrinker's merged-class selector; 1 is the only one built.
 */
package kotlin.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 implements Sequence {
    private final Sequence mapped;

    public c_2(Sequence source, Function1 transformer, int kind) {
        this.mapped = SequencesKt.map(source, transformer);
    }

    @Override
    public Iterator iterator() {
        return mapped.iterator();
    }
}
