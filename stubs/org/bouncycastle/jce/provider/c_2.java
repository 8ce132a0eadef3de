/*
 * Stand-in for the shrinker's outline, put under bcprov's org.bouncycastle.jce.provider package,
 * of the Kotlin library's empty-collection failure: a() is what max() or first() on an empty
 * collection does (NoSuchElementException).
 */
package org.bouncycastle.jce.provider;

import java.util.NoSuchElementException;

public final class c_2 {
    private c_2() {
    }

    /** The collection was empty. */
    public static void a() {
        throw new NoSuchElementException();
    }
}
