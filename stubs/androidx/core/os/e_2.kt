/*
 * Stand-in for the shrinker's name of AndroidX core's LocaleListCompat (androidx.core.os.e_2): a
 * locale list held as field a (the platform list inside f). b is the empty list, a(tags) reads
 * comma-separated language tags.
 */
package androidx.core.os

import android.os.LocaleList

class e_2(@JvmField val a: f) {

    override fun equals(other: Any?): Boolean = other is e_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = a.toString()

    companion object {
        @JvmField
        val b = e_2(f(LocaleList.getEmptyLocaleList()))

        @JvmStatic
        fun a(languageTags: String): e_2 = e_2(f(LocaleList.forLanguageTags(languageTags)))
    }
}
