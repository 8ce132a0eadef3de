/*
 * Runs one of many small two-argument bodies, chosen by the $id given at construction, so one
 * class can serve as many separate callbacks. Ids 0 through 9 treat p1 as a composer and p2 as an
 * Int and emit screen content: a divider, the configuration page, the mode labels and the toolbar
 * icons. Ids 10 through 18, and every id above 18, take p1 as an accumulated value or
 * CoroutineContext and p2 as a context element, then fold, compare or pass them through. Nothing
 * sets $id after construction, so an instance runs the same branch on every call.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Speed
import androidx.compose.material3.r7_2
import androidx.compose.runtime.o_2
import com.rendanex.R
import functions.TwoArgAction
import helpers.Outlines
import errors.Errors
import icons.IconCache

/**
 * $id alone picks the branch. Any value outside 0 to 18 falls through to the last branch.
 */
class ScreenLambda(@JvmField val `$id`: Int) : TwoArgAction {

    /**
     * p1 is ignored and only p2 becomes the $id, so ScreenLambda(5, 3) runs branch 3.
     */
    constructor(p1: Int, p2: Int) : this(p2)

    /**
     * Each branch casts its arguments before using them, so passing the wrong types for a given id
     * throws ClassCastException instead of returning a value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (`$id`) {
        0 -> {
            val composer = p1 as androidx.compose.runtime.k_2
            p2 as Int
            ScreenComposables.HorizontalDivider(composer, androidx.compose.runtime.d_2.Z(1))
        }
        1 -> {
            val composer = p1 as androidx.compose.runtime.k_2
            p2 as Int
            ScreenComposables.ClashConfigurationPage(composer, androidx.compose.runtime.d_2.Z(1))
        }
        2 -> {
            val composer = p1 as androidx.compose.runtime.k_2
            // The body runs unless the low two bits of p2 equal 2 and composer.z() returns true.
            // In that case only M() is called and nothing is emitted. Branches 3 through 9 repeat
            // this guard.
            if ((p2 as Int) and 3 != 2 || !(composer as o_2).z()) {
                // Unlike the plain labels in branches 6 to 8, this label passes an explicit size
                // of y(20) and the font value s.d.
                r7_2.b(
                    com.bumptech.glide.d_2.X(composer, R.string.clash_mode_proxy),
                    null, 0L, com.google.firebase.b_2.y(20), null, androidx.compose.ui.text.font.s.d, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030
                )
            } else (composer as o_2).M()
        }
        3 -> {
            val composer = p1 as androidx.compose.runtime.k_2
            if ((p2 as Int) and 3 != 2 || !(composer as o_2).z()) {
                // The content description is the literal "Back" rather than a string resource,
                // unlike branch 4.
                androidx.compose.material3.e3_2.b(Icons.Rounded.ArrowBack, "Back", null, 0L, composer, 48, 12)
            } else (composer as o_2).M()
        }
        4 -> {
            val composer = p1 as androidx.compose.runtime.k_2
            if ((p2 as Int) and 3 != 2 || !(composer as o_2).z()) {
                androidx.compose.material3.e3_2.b(
                    Icons.Rounded.Speed,
                    com.bumptech.glide.d_2.X(composer, R.string.clash_mode_url_test),
                    null, 0L, composer, 0, 12
                )
            } else (composer as o_2).M()
        }
        5 -> {
            val composer = p1 as androidx.compose.runtime.k_2
            if ((p2 as Int) and 3 != 2 || !(composer as o_2).z()) {
                // The icon is built once and kept for later compositions
                var moreIcon: androidx.compose.ui.graphics.vector.f? = IconCache.moreVert
                if (moreIcon == null) {
                    val builder = androidx.compose.ui.graphics.vector.e_2(
                        "Rounded.MoreVert",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                    )
                    val emptyPathData: List<*> = androidx.compose.ui.graphics.vector.g0_2.a
                    val fill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                    // Each of the three groups of calls starts at x 12, with y at 8, 10 and 16.
                    // The end offsets of each group's four segments add up to zero, for example
                    // (2,-2)+(-2,-2)+(-2,2)+(2,2), so every group ends where it began inside the
                    // 24 by 24 box declared above.
                    val path = Outlines.startPath(12.0f, 8.0f)
                    path.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.u(-0.9f, -2.0f, -2.0f, -2.0f)
                    path.u(-2.0f, 0.9f, -2.0f, 2.0f)
                    path.u(0.9f, 2.0f, 2.0f, 2.0f)
                    path.k()
                    path.s(12.0f, 10.0f)
                    path.m(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.u(0.9f, 2.0f, 2.0f, 2.0f)
                    path.u(2.0f, -0.9f, 2.0f, -2.0f)
                    path.u(-0.9f, -2.0f, -2.0f, -2.0f)
                    path.k()
                    path.s(12.0f, 16.0f)
                    path.m(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.u(0.9f, 2.0f, 2.0f, 2.0f)
                    path.u(2.0f, -0.9f, 2.0f, -2.0f)
                    path.u(-0.9f, -2.0f, -2.0f, -2.0f)
                    path.k()
                    androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill)
                    moreIcon = builder.b()
                    // The cache is written only after builder.b() returns, so it holds the
                    // finished icon rather than the builder.
                    IconCache.moreVert = moreIcon
                }
                androidx.compose.material3.e3_2.b(moreIcon, "More", null, 0L, composer, 48, 12)
            } else (composer as o_2).M()
        }
        6 -> {
            val composer = p1 as androidx.compose.runtime.k_2
            if ((p2 as Int) and 3 != 2 || !(composer as o_2).z()) {
                // Branches 6 to 8 differ only in their string resource, and every other text
                // argument is left at its default.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.clash_mode_direct), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            } else (composer as o_2).M()
        }
        7 -> {
            val composer = p1 as androidx.compose.runtime.k_2
            if ((p2 as Int) and 3 != 2 || !(composer as o_2).z()) {
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.clash_mode_rule), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            } else (composer as o_2).M()
        }
        8 -> {
            val composer = p1 as androidx.compose.runtime.k_2
            if ((p2 as Int) and 3 != 2 || !(composer as o_2).z()) {
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.clash_mode_global), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            } else (composer as o_2).M()
        }
        9 -> {
            val composer = p1 as androidx.compose.runtime.k_2
            // This branch emits nothing. It only keeps the same guard and calls M() in the same
            // case as the other branches.
            if ((p2 as Int) and 3 != 2 || !(composer as o_2).z()) Unit else (composer as o_2).M()
        }
        // CombinedContext.toString's fold step, with p1 as a nullable String accumulator.
        10 -> (p1 as String?).let { acc -> if (acc.isNullOrEmpty()) p2.toString() else "$acc, $p2" }
        11 -> {
            val accumulated = p1 as kotlin.coroutines.CoroutineContext
            val element = p2 as kotlin.coroutines.CoroutineContext.Element
            var combined: kotlin.coroutines.CoroutineContext = element
            // The element's own key is removed first, so the new element replaces any old entry
            // with the same key. Trace: accumulated = Job + D (D under
            // ContinuationInterceptor.Key) and element = N; removed is unchanged, left = Job, and
            // the result is ((Job, N), D), which keeps the interceptor last.
            val removed = accumulated.minusKey(element.key)
            val empty = kotlin.coroutines.EmptyCoroutineContext
            // If nothing else remains after the removal, the element is returned on its own.
            if (removed !== empty) {
                val interceptorKey = kotlin.coroutines.ContinuationInterceptor.Key
                val interceptor = removed[interceptorKey] as kotlinx.coroutines.v_2?
                if (interceptor == null) {
                    combined = removed + element
                } else {
                    val left = removed.minusKey(interceptorKey)
                    // When the interceptor was the only other entry, the result is just (element,
                    // interceptor).
                    if (left === empty) {
                        combined = combined + interceptor
                    } else {
                        combined = left + element + interceptor
                    }
                }
            }
            combined
        }
        12 -> {
            // The element is ignored and the Boolean accumulator is returned unchanged.
            val flag = p1 as Boolean
            p2 as kotlin.coroutines.CoroutineContext.Element?
            flag
        }
        // Branches 13 and 14 are identical: both add the element to the context with plus.
        13 -> (p1 as kotlin.coroutines.CoroutineContext).plus(p2 as kotlin.coroutines.CoroutineContext.Element)
        14 -> (p1 as kotlin.coroutines.CoroutineContext).plus(p2 as kotlin.coroutines.CoroutineContext.Element)
        // Compares the two arguments with equals and returns the Boolean result.
        15 -> p1 == p2
        // SafeCollector's element count step: one more for each element.
        16 -> {
            p2 as kotlin.coroutines.CoroutineContext.Element?
            (p1 as Int) + 1
        }
        // After checking that p2 is a nullable Element, this branch returns p1 untouched.
        17 -> {
            p2 as kotlin.coroutines.CoroutineContext.Element?
            p1
        }
        18 -> {
            // A non-null p1 goes to Errors.fail(). A null p1 makes the branch return null.
            if (p1 == null) {
                p2 as kotlin.coroutines.CoroutineContext.Element?
            } else {
                Errors.fail()
            }
            null
        }
        else -> {
            // Every id above 18 lands here and returns p1 cast to kotlinx.coroutines.internal.u?.
            val state = p1 as kotlinx.coroutines.internal.u?
            p2 as kotlin.coroutines.CoroutineContext.Element?
            state
        }
    }
}
