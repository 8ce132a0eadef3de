/*
 * Stand-in for the shrinker's name of the Kotlin standard library's compareBy comparator (served
 * by kotlin-stdlib as kotlin.comparisons): it orders two values by what the selector gives for
 * each, through compareValues. The int is the shrinker's merged-class selector; 2 is the only one
 * built.
 */
package androidx.compose.foundation.text.selection;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class d0_2 implements Comparator {
    private final Function1 selector;

    public d0_2(Function1 selector, int kind) {
        this.selector = selector;
    }

    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
    }
}
