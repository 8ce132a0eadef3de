/*
 * Stand-in for the shrinker's name of AppCompatDelegate's API 24 helper (e.m_2): builds a platform
 * LocaleList from language tags.
 */
package e

import android.os.LocaleList

object m_2 {
    @JvmStatic
    fun a(languageTags: String): LocaleList = LocaleList.forLanguageTags(languageTags)
}
