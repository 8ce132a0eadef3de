/*
 * Stand-in for the shrinker's name of kotlin.collections.IndexingIterable (served by
 * kotlin-stdlib), what withIndex() gives: an Iterable whose iterator, from the factory it holds,
 * pairs each element with its index.
 */
package kotlin.collections;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 implements Iterable<w_2> {
    private final Function0 iteratorFactory;

    /** The int is the shrinker's merged-class selector; 5 is the only one built. */
    public n_2(Function0 iteratorFactory, int kind) {
        this.iteratorFactory = iteratorFactory;
    }

    @Override
    public Iterator<w_2> iterator() {
        return new x_2((Iterator) iteratorFactory.invoke());
    }
}
