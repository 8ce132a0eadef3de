/*
 * Stand-in for the shrinker's name of kotlin.collections.IndexingIterator (served by
 * kotlin-stdlib): it wraps iterator b and hands out each element with its index.
 */
package kotlin.collections;

import java.util.Iterator;

public final class x_2 implements Iterator<w_2> {
    /** The wrapped iterator. */
    public final Iterator<?> b;
    private int index;

    public x_2(Iterator<?> iterator) {
        this.b = iterator;
    }

    @Override
    public boolean hasNext() {
        return b.hasNext();
    }

    @Override
    public w_2 next() {
        return new w_2(index++, b.next());
    }
}
