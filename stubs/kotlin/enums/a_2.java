/*
 * Stand-in for the shrinker's name of kotlin.enums.EnumEntries (served by kotlin-stdlib, where it
 * is sealed): the read-only list of an enum's constants, handing on to the served one.
 */
package kotlin.enums;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public final class a_2<E> extends AbstractList<E> implements RandomAccess {
    private final List<E> entries;

    a_2(List<E> entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
