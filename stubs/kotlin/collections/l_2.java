/*
 * Stand-in for the shrinker's name of kotlin.collections.ArrayDeque (served by kotlin-stdlib, where
 * it is final): a list that is added to at its end and trimmed from its start. takeLast hands on
 * to CollectionsKt.takeLast; it is a generic member here so that Kotlin callers get back a list of
 * the element type they expect.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class l_2 extends ArrayList<Object> {
    public void addLast(Object element) {
        add(element);
    }

    public <T> List<T> takeLast(int n) {
        return (List<T>) CollectionsKt.takeLast(this, n);
    }
}
