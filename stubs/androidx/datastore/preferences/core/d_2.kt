/*
 * Stand-in for the shrinker's name of AndroidX DataStore's Preferences.Key
 * (androidx.datastore.preferences.core.d_2): a preference key, known by its name (a). Two keys of
 * the same name are the same key.
 */
package androidx.datastore.preferences.core

class d_2(@JvmField val a: String) {
    override fun equals(other: Any?): Boolean = other is d_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = a
}
