/*
 * Orders items in one of three ways chosen by mode, with anchor supplying either a value to move
 * to the front or a base comparator. Mode 0 compares entries to anchor by identity and other non-1
 * modes compare strings by equality; mode 1 defers to anchor as a comparator and breaks ties by
 * name.
 */
package com.rendanex.v2.ui.screen

import util.ComparisonHelper
import java.util.Locale

class MultiModeComparator<T>(@JvmField val anchor: Any?, @JvmField val mode: Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        when (mode) {
            // The anchor vendor sorts first
            0 -> {
                val a = o1 as KeepAliveVendor?
                val b = o2 as KeepAliveVendor?
                return ComparisonHelper.compareValues(b === anchor as KeepAliveVendor?, a === anchor)
            }
            // Base comparator first, then name ignoring case
            1 -> {
                var cmp = (anchor as androidx.compose.animation.v0).compare(o1, o2)
                if (cmp == 0) {
                    // Locale.ROOT keeps lowercasing identical on every device locale, so tied
                    // entries order the same everywhere.
                    val a = (o1 as NamedEntry).name.lowercase(Locale.ROOT)
                    val b = (o2 as NamedEntry).name.lowercase(Locale.ROOT)
                    cmp = ComparisonHelper.compareValues(a, b)
                }
                return cmp
            }
            // The anchor string sorts first
            else -> {
                val a = o1 as String?
                val va = anchor as String?
                return ComparisonHelper.compareValues(if (a == va) 0 else 1, if ((o2 as String?) == va) 0 else 1)
            }
        }
    }
}
