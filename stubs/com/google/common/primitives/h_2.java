/*
 * Stand-in for guava's Longs under the shrinker's name: j is Longs.hashCode, handed on to guava.
 */
package com.google.common.primitives;

public final class h_2 {
    private h_2() {
    }

    public static int j(final long value) {
        return Longs.hashCode(value);
    }
}
