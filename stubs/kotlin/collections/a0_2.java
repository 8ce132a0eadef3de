/*
 * Stand-in for the shrinker's name of kotlin.collections.ReversedListReadOnly (served by
 * kotlin-stdlib): a read-only view of a list in reverse order, as asReversed() gives.
 */
package kotlin.collections;

import java.util.AbstractList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a0_2 extends AbstractList<Object> {
    private final List<Object> reversed;

    public a0_2(List delegate) {
        this.reversed = CollectionsKt.asReversed(delegate);
    }

    @Override
    public Object get(int index) {
        return reversed.get(index);
    }

    @Override
    public int size() {
        return reversed.size();
    }
}
