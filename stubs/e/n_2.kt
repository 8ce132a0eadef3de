/*
 * Stand-in for the shrinker's name of AppCompatDelegate's API 33 helper (e.n_2): reads and sets
 * the application locales on the platform LocaleManager.
 */
package e

import android.app.LocaleManager
import android.os.LocaleList

object n_2 {
    @JvmStatic
    fun a(localeManager: Any): LocaleList = (localeManager as LocaleManager).applicationLocales

    @JvmStatic
    fun b(localeManager: Any, locales: LocaleList) {
        (localeManager as LocaleManager).applicationLocales = locales
    }
}
