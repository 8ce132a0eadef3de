/*
 * Stand-in for guava's RegularImmutableList under the shrinker's name: a fixed list of items.
 */
package com.google.common.collect;

import java.util.AbstractList;

public final class m7_2 extends AbstractList<Object> {
    public static final m7_2 EMPTY = new m7_2(new Object[0]);

    private final Object[] items;

    public m7_2(final Object[] items) {
        this.items = items.clone();
    }

    @Override
    public Object get(final int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
