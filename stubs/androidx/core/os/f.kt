/*
 * Stand-in for the shrinker's name of AndroidX core's LocaleListPlatformWrapper
 * (androidx.core.os.f): the platform LocaleList that a LocaleListCompat (e_2) wraps, in field a.
 */
package androidx.core.os

import android.os.LocaleList

class f(@JvmField val a: LocaleList) {
    override fun equals(other: Any?): Boolean = other is f && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = a.toString()
}
