/*
 * Stand-in for the shrinker's name of kotlin.collections.AbstractCollection (served by
 * kotlin-stdlib, whose toString marks a collection that holds itself).
 */
package kotlin.collections;

public abstract class a_2<E> extends java.util.AbstractCollection<E> {
}
