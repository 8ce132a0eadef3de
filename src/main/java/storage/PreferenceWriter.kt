/*
 * Keeps a capped record of values in preference sets, each set under its own key, with the number
 * of values held and the last one recorded. WebViewAction's preference branch is the edit that
 * records a value; this class gives it the two shared keys, finds the set that holds a value,
 * takes a value out of every set, and gives the day stamp that MultiActionFunction's daily prune
 * keeps.
 */
package storage

import androidx.datastore.preferences.core.a_2
import androidx.datastore.preferences.core.d_2

class PreferenceWriter {

    /** The key of the first set that holds [value], or null when no set holds it. */
    fun findKeyForValue(prefs: a_2, value: String): d_2? =
        prefs.a().entries.firstOrNull { (_, held) -> held is Set<*> && value in held }?.key

    /**
     * Takes [value] out of every set that holds it. The count stays as it is: the caller puts the
     * value back under another key at once.
     */
    fun removeValue(prefs: a_2, value: String) {
        for ((key, held) in prefs.a()) {
            if (held is Set<*> && value in held) prefs.c(key, held - value)
        }
    }

    /**
     * The day stamp of [timeMillis] ("2026-12-16", the device's zone) that a set holds while its
     * record is of that day; MultiActionFunction variant 2 keeps only the sets stamped today.
     */
    fun dateKey(timeMillis: Long): String =
        java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(java.util.Date(timeMillis))

    companion object {
        /** The last value recorded. */
        @JvmField
        val lastValueKey = d_2("last_value")

        /** How many values the sets hold together. */
        @JvmField
        val countKey = d_2("value_count")
    }
}
