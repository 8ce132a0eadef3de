/*
 * Gathers several unrelated one-argument callbacks in one class. kind chooses the behavior, and
 * target holds the object that behavior works on, so target's type depends on kind. Kinds 0 and 1
 * look up or launch by a String, and kind 2 rewrites a preferences snapshot. Kinds 3 and 4 format
 * collection and map elements while guarding against self-references, and kind 5 forwards an
 * Integer. Every other kind calls f(null) on a mutex, including the 6 set by the mutex
 * constructor.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MultiActionFunction implements functions.OneArgAction {
    public final int kind;
    public final Object target;

    /**
     * Fixes kind 6, which falls to the default branch of invoke.
     */
    public MultiActionFunction(kotlinx.coroutines.sync.d_2 mutex, kotlinx.coroutines.sync.b_2 owner) {
        this.kind = 6;
        this.target = mutex;
    }

    public MultiActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // Returns the String mapped to value, or null when the map has no such key. A null
                // value throws NullPointerException first.
                value.getClass();
                return (String) ((Map) target).get((String) value);
            }
            case 1: {
                value.getClass();
                String str = (String) value;
                // The same string is passed as both arguments of launchAppOrFallback.
                ComposeScreens.launchAppOrFallback((Context) target, str, str);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // Drop sets that lack the current key, reduce the others to it and store how many remain
                storage.PreferenceWriter writer = (storage.PreferenceWriter) target;
                androidx.datastore.preferences.core.a_2 delta = (androidx.datastore.preferences.core.a_2) value;
                androidx.datastore.preferences.core.d_2 countKey = storage.PreferenceWriter.countKey;
                Map snapshot = delta.a();
                Map entries = delta.a;

                // Counts the Set entries that survive. Entries whose value is not a Set are
                // skipped and left as they are.
                long remainingCount = 0L;

                for (Map.Entry entry : (Set<Map.Entry>) snapshot.entrySet()) {
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }

                    androidx.datastore.preferences.core.d_2 key = (androidx.datastore.preferences.core.d_2) entry.getKey();
                    Set selectedSet = (Set) entry.getValue();
                    // Recomputed from the current time for each entry. Example: with three Set
                    // entries, two of which hold this key, those two become one-element sets of
                    // the key, the third is removed, and 2 is written under countKey.
                    String currentTimestamp = writer.dateKey(System.currentTimeMillis());

                    if (!selectedSet.contains(currentTimestamp)) {
                        key.getClass();
                        delta.b();
                        entries.remove(key);
                        continue;
                    }

                    Object[] elements = {currentTimestamp};
                    HashSet transformedSet = new HashSet<>(1);
                    Object onlyElement = elements[0];
                    Objects.requireNonNull(onlyElement);
                    if (!transformedSet.add(onlyElement)) {
                        checks.Failures.fail(androidx.compose.runtime.b_2.k("duplicate element: ", onlyElement));
                        return null;
                    }
                    delta.c(key, Collections.unmodifiableSet(transformedSet));
                    remainingCount += 1L;
                }

                // When no Set entry survives, countKey is removed from entries rather than stored
                // as 0. The method returns null in both outcomes.
                if (remainingCount == 0L) {
                    countKey.getClass();
                    delta.b();
                    entries.remove(countKey);
                } else {
                    delta.c(countKey, remainingCount);
                }

                return null;
            }
            case 3: {
                // Compared by identity, so a collection that contains itself prints a marker
                // instead of recursing into its own string form.
                return value == (kotlin.collections.a_2) target ? "(this Collection)" : String.valueOf(value);
            }
            case 4: {
                maps.BaseMap outerMap = (maps.BaseMap) target;
                Map.Entry entry = (Map.Entry) value;
                entry.getClass();

                Object keyObj = entry.getKey();
                // Example: an entry mapping "k" to the map itself yields "k=(this Map)".
                String keyStr = (keyObj == outerMap ? "(this Map)" : String.valueOf(keyObj));

                Object valObj = entry.getValue();
                String valStr = (valObj == outerMap ? "(this Map)" : String.valueOf(valObj));

                return keyStr + '=' + valStr;
            }
            case 5: {
                // value must be an Integer or null, or the cast throws ClassCastException.
                return ((kotlin.text.i_2) target).a((Integer) value);
            }
            default: {
                kotlinx.coroutines.sync.d_2 mutex = (kotlinx.coroutines.sync.d_2) target;
                mutex.f(null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
