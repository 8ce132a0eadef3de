/*
 * Stand-in for the shrinker's name of AndroidX DataStore's MutablePreferences
 * (androidx.datastore.preferences.core.a_2): the preference values held by key in a. a() is a
 * read-only snapshot of them (asMap), b() refuses a change once the preferences are frozen (handed
 * back to the store), c(key, value) sets a value (null removes it; a set is kept as a read-only copy)
 * and d(key, value) is the typed set(key, value) that hands on to it.
 */
package androidx.datastore.preferences.core

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class a_2 @JvmOverloads constructor(
    @JvmField val a: MutableMap<d_2, Any> = LinkedHashMap(),
    startFrozen: Boolean = false,
) {
    private val frozen = AtomicBoolean(startFrozen)

    fun a(): Map<d_2, Any> = Collections.unmodifiableMap(LinkedHashMap(a))

    fun b() {
        check(!frozen.get()) { "preferences handed back to the store can no longer change" }
    }

    fun c(key: d_2, value: Any?) {
        b()
        when (value) {
            null -> a.remove(key)
            is Set<*> -> a[key] = Collections.unmodifiableSet(LinkedHashSet(value))
            else -> a[key] = value
        }
    }

    fun d(key: d_2, value: Any?) = c(key, value)

    override fun equals(other: Any?): Boolean = other is a_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()
}
