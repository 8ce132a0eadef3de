/*
 * Stand-in for the shrinker's name of kotlin.collections.CollectionsKt (served by kotlin-stdlib),
 * the Iterable and List extension functions. Each member hands on to the served function.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class o_2 {
    private o_2() {
    }

    /** Iterable.asSequence(). */
    public static u j0(Iterable iterable) {
        return new u(iterable, 0);
    }

    /** Iterable.contains(element). */
    public static boolean k0(Object element, Iterable iterable) {
        return CollectionsKt.contains(iterable, element);
    }

    /** Iterable.distinct(). */
    public static List l0(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    /** List.first(). */
    public static Object n0(List list) {
        return CollectionsKt.first(list);
    }

    /** Iterable.firstOrNull(). */
    public static Object o0(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    /** List.getOrNull(index). */
    public static Object p0(List list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * Iterable.joinToString(separator, prefix, postfix, transform) with the defaults that the mask
     * names: bit 1 prefix "", bit 2 postfix "", bit 5 no transform.
     */
    public static String s0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
                            Function1 transform, int defaultsMask) {
        // Mask bit 1 is not read: the separator goes on as given, where kotlin-stdlib's
        // joinToString$default would use ", " in its place. A null prefix or postfix also becomes
        // "" here even when its mask bit is clear.
        return CollectionsKt.joinToString(iterable, separator,
                (defaultsMask & 2) != 0 || prefix == null ? "" : prefix,
                (defaultsMask & 4) != 0 || postfix == null ? "" : postfix,
                -1, "...", (defaultsMask & 32) != 0 ? null : transform);
    }

    /** List.last(). */
    public static Object t0(List list) {
        return CollectionsKt.last(list);
    }

    /** Collection.plus(elements). */
    public static List v0(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /** Collection.plus(element). */
    public static List w0(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    /** Iterable.single(). */
    public static Object x0(Iterable iterable) {
        return CollectionsKt.single(iterable);
    }

    /** Iterable.sortedWith(comparator). */
    public static List y0(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** Collection.toMutableList(). */
    public static ArrayList E0(Collection collection) {
        return new ArrayList(collection);
    }

    /** Iterable.toMutableSet(). */
    public static Set G0(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }

    /** Iterable.toSet(). */
    public static Set H0(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
