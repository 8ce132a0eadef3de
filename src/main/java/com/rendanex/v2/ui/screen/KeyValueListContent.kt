/*
 * Implements one two-argument function object whose behaviour is fixed by the mode field set at
 * construction. Modes 0 and 2 lay out a vertical column from items: mode 0 draws key/value rows
 * with dividers between them, and mode 2 draws plain text lines. Mode 1 passes items and the
 * composer on to ShowItemList. Any other mode treats the arguments as a text and a start index,
 * then searches items for the first string found there. Each branch casts p1 and p2 for itself, so
 * callers must pass the argument kinds that the chosen mode expects.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import kotlin.Pair

/**
 * Shared lambda class; [mode] selects the behaviour:
 * 0 draws key/value rows, 1 restarts [ShowItemList], 2 draws plain text lines,
 * anything else finds the first of the [items] strings in a text.
 */
class KeyValueListContent(
    @JvmField val items: List<*>,
    @JvmField val mode: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte
) : Function2<Any?, Any?, Any?> {

    /**
     * Ignores its Int argument and always builds mode 1, so instances made this way only forward
     * to ShowItemList.
     */
    constructor(items: List<*>, @Suppress("UNUSED_PARAMETER") unused: Int) : this(items, 1, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // A mode given the wrong argument types fails with a ClassCastException at its first cast.
        // Only the search branch returns a value of its own; every other branch falls through to
        // return Unit.
        when (mode) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // Drawing is skipped only when the low two bits of p2 equal 2 and z() returns
                // true. For example, p2 = 6 gives 6 and 3 = 2, so M() runs, while p2 = 7 gives 3
                // and the column is drawn.
                if (((p2 as Int) and 0x3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    composer.M()
                } else {
                    val column = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.b_2.m, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.n_2.a)
                    val columnFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.W()
                    // O decides between l(columnFactory) and e0() here and is tested again in the
                    // key-hash check below, so both tests must read the same state.
                    if (composerImpl.O) {
                        composerImpl.l(columnFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, column, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.d_2.U(composer, columnLocals, androidx.compose.ui.node.g_2.e)
                    val columnSetKeyHash = androidx.compose.ui.node.g_2.g
                    // The key-hash step runs when O is true or when I() no longer equals the P
                    // value captured before W().
                    if (composerImpl.O || !kotlin.jvm.internal.h_2.a(composerImpl.I(), columnKeyHash)) {
                        androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, columnSetKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, columnModifier, androidx.compose.ui.node.g_2.d)
                    // This S call and the q(false) after the loop bracket the per-item rows.
                    composerImpl.S(852436780)
                    // Every element must be a Pair of two Strings; any other element throws at the
                    // casts below. An empty items list draws an empty column.
                    items.forEachIndexed { index, element ->
                        val pair = element as Pair<*, *>
                        val key = pair.component1() as String
                        val value = pair.component2() as String
                        val rowModifier = androidx.compose.foundation.layout.b_2.s(androidx.compose.foundation.layout.z1_2.a, 12, 10)
                        val row = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.g, androidx.compose.ui.b_2.k, composer, 54)
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.m()
                        val rowContentModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                        val rowFactory = androidx.compose.ui.node.g_2.b
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.l(rowFactory)
                        } else {
                            composerImpl.e0()
                        }
                        androidx.compose.runtime.d_2.U(composer, row, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.d_2.U(composer, rowLocals, androidx.compose.ui.node.g_2.e)
                        val rowSetKeyHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || !kotlin.jvm.internal.h_2.a(composerImpl.I(), rowKeyHash)) {
                            androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                        }
                        androidx.compose.runtime.d_2.U(composer, rowContentModifier, androidx.compose.ui.node.g_2.d)
                        val typography = p8_2.a
                        val keyStyle = (composerImpl.k(typography) as n8_2).l
                        val colorScheme = androidx.compose.material3.r0_2.a
                        r7_2.b(key, null, (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).s, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, keyStyle, composer, 0, 0, 65530)
                        val valueStyle = (composerImpl.k(typography) as n8_2).l
                        val valueWeight = androidx.compose.ui.text.font.s.f
                        // The value text differs from the key text in three ways: it uses color
                        // field q instead of s, it passes valueWeight, and it sets 2 and 1 in
                        // later integer slots with different flag arguments.
                        r7_2.b(value, null, (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).q, 0L, null, valueWeight, null, 0L,
                            null, null, 0L, 2, false, 1, 0, null, valueStyle, composer, 196608, 3120, 55258)
                        composerImpl.q(true)
                        // Divider between rows, not after the last one
                        if (index != items.size - 1) {
                            // For three items, indexes 0 and 1 take this branch and pass 0.45f and
                            // color field B to w_2.b for the divider. Index 2 takes the else
                            // branch, which opens a different S group with nothing inside, so both
                            // paths still reach q(false).
                            composerImpl.S(-1885069613)
                            androidx.compose.material3.e_2.f(null, 0.0f,
                                androidx.compose.ui.graphics.w_2.b(0.45f,
                                    (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).B), composer, 0, 3)
                        } else {
                            composerImpl.S(1687794748)
                        }
                        composerImpl.q(false)
                    }
                    // The q(false) matches S(852436780) before the loop, and the q(true) matches
                    // the W() that began the column.
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // The cast to a list of String pairs is unchecked, so elements of the wrong type
                // only fail when ShowItemList reads them.
                ShowItemList(items as List<Pair<String, String>>, composer, androidx.compose.runtime.d_2.Z(1))
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 0x3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    composer.M()
                } else {
                    // Unlike mode 0, this column passes k_2.g(6) as its arrangement and 6 as the
                    // final argument.
                    val column = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.g(6),
                        androidx.compose.ui.b_2.m, composer, 6)
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.n_2.a)
                    val columnFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(columnFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, column, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.d_2.U(composer, columnLocals, androidx.compose.ui.node.g_2.e)
                    val columnSetKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || !kotlin.jvm.internal.h_2.a(composerImpl.I(), columnKeyHash)) {
                        androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, columnSetKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, columnModifier, androidx.compose.ui.node.g_2.d)
                    composerImpl.S(727858730)
                    // Every element must be a String. Each line is drawn with sizes y(13) and
                    // y(20), and no divider is placed between lines.
                    for (line in items) {
                        val colorScheme = androidx.compose.material3.r0_2.a
                        r7_2.b(line as String, null, (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).s,
                            com.google.firebase.b_2.y(13), null, null, null, 0L, null, null,
                            com.google.firebase.b_2.y(20), 0, false, 0, 0, null, null, composer, 3072, 6, 130034)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }
            else -> {
                // Returns the position and length of the first of the strings found at or after the start index
                val text = p1 as CharSequence
                var startIndex = p2 as Int
                val strings = items
                var found: Pair<Int, String>? = null
                // With exactly one string, t0 searches for it from startIndex directly, and a
                // negative position means no match.
                if (strings.size == 1) {
                    val string = kotlin.collections.o_2.x0(strings) as String
                    val position = kotlin.text.n_2.t0(text, string, startIndex, false, 4)
                    found = if (position >= 0) Pair(position, string) else null
                } else {
                    // A negative start index is clamped to 0 before the scan. An empty items list
                    // still walks every position but never finds anything.
                    startIndex = if (startIndex < 0) 0 else startIndex
                    // The range runs from startIndex up to and including text.length with step 1.
                    // At position text.length only an empty candidate can match.
                    val range: oa.c_2 = oa.e_2(startIndex, text.length, 1)
                    val step = range.c
                    val last = range.b
                    // The loop runs only when the range is non-empty. With startIndex greater than
                    // text.length nothing is scanned and the result is null.
                    if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                        while (true) {
                            val current = startIndex
                            // At each position the candidates are tried in list order and the
                            // first match wins. With strings ab and abc at a position holding abc,
                            // ab is returned.
                            val match = strings.find {
                                val candidate = it as String
                                if (text is String) {
                                    // A String text uses regionMatches directly; any other
                                    // CharSequence is passed to y0 with the same offsets and
                                    // false.
                                    candidate.regionMatches(0, text, current, candidate.length)
                                } else {
                                    kotlin.text.n_2.y0(candidate, 0, text, current, candidate.length, false)
                                }
                            } as String?
                            if (match != null) {
                                found = Pair(current, match)
                                break
                            }
                            // Stopping at last before adding step keeps the index from moving past
                            // text.length.
                            if (startIndex == last) {
                                break
                            }
                            startIndex += step
                        }
                    }
                }
                // The result pairs the match position with the matched string's length. For
                // example, finding cd in abcd from index 0 gives (2, 2); no match gives null.
                return if (found != null) Pair(found.first, found.second.length) else null
            }
        }
        return Unit
    }
}
