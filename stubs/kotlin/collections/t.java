/*
 * Stand-in for the shrinker's name of the MutableCollection functions of
 * kotlin.collections.CollectionsKt (served by kotlin-stdlib). Each member hands on to the served
 * function.
 */
package kotlin.collections;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class t {
    private t() {
    }

    /** MutableCollection.addAll(elements). */
    public static boolean f0(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    /** MutableList.removeAll(predicate): drops every element for which the predicate answers true. */
    public static boolean h0(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, (Function1<Object, Boolean>) e -> Boolean.TRUE.equals(predicate.invoke(e)));
    }
}
