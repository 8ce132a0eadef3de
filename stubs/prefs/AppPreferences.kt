/*
 * Stand-in for a library class that the shrinker moved to the package prefs: a store of one string
 * preference kept in DataStore preferences under VALUE_KEY. The app calls only VALUE_KEY and
 * writeValue (core/CallbackAction kind 2, the DataStore edit that puts a new value under the key);
 * writeValue keeps the value that the edit stored, so that value reads it back without the store.
 */
package prefs

import androidx.datastore.preferences.core.a_2
import androidx.datastore.preferences.core.d_2

class AppPreferences {
    /** The value last written through writeValue, or null before the first write. */
    @Volatile
    var value: String? = null
        private set

    /**
     * Called inside the edit after the value has been put under VALUE_KEY: what the preferences
     * hold under the key is kept, and the written value when they hold none.
     */
    fun writeValue(preferences: a_2, value: String) {
        this.value = preferences.a[VALUE_KEY] as? String ?: value
    }

    companion object {
        @JvmField
        val VALUE_KEY = d_2("value")
    }
}
