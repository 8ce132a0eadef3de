/*
 * Implements a two-argument callback whose behavior is picked by the integer i fixed at
 * construction, so one class can stand in for many different lambdas. Index 0 returns a fixed
 * confirmation string, 1 pulls a trimmed "message" out of its second argument with a fallback, and
 * 2 orders two ByteKey byte arrays as unsigned bytes. Every other index treats the first argument
 * as a composer and the second as an Int flag word, then makes one or more calls such as r7_2.b or
 * e3_2.b, mostly with string resources. The only state shared across instances is the delete icon
 * cached in kotlin.reflect.r.d by case 24.
 */
package com.rendanex.panel

import androidx.compose.foundation.layout.t1
import androidx.compose.foundation.layout.z1_2
import androidx.compose.material3.c5_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.n8_2
import androidx.compose.material3.p0_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r0_2
import androidx.compose.material3.r7_2
import androidx.compose.ui.graphics.c1_2
import androidx.compose.ui.graphics.g0_2

import com.rendanex.R
import com.rendanex.subscription.ByteKey
import com.rendanex.v2.ui.screen.ScreenComposables
import com.rendanex.v2.ui.screen.ScreenSections

import functions.TwoArgAction

import glyphs.DeleteIcon

import icons.CopyIcon

import helpers.Outlines

/**
 * Two-argument lambda whose body is chosen by [i]: response message mappers,
 * an unsigned byte comparator for [ByteKey] and small composable slots.
 */
class ComposeSlotLambda(
    val i: Int,
) : TwoArgAction {
    // The first argument is ignored.
    constructor(ignored: Int, i: Int) : this(i)

    /**
     * invoke dispatches once on i and returns that branch's result. p1 and p2 are cast inside each
     * branch, so arguments of the wrong type throw ClassCastException at the cast. Composable
     * branches return Unit, case 2 returns a boxed Int, and cases 0 and 1 return a String.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod", "MagicNumber", "MaxLineLength")
    override fun invoke(
        p1: Any,
        p2: Any,
    ): Any {
        // Read once before the dispatch so every branch that derives a modifier (10, 18 and 20 to
        // 24) starts from the same base value; branches that never use it still perform the read.
        val modifier = androidx.compose.ui.n_2.a
        // Any i outside 0..28, including a negative one, falls through to else and renders the
        // literal payload hint.
        return when (this.i) {
            // Both arguments are ignored, so the same string literal is returned on every call.
            0 -> "Affiliate payout account saved."
            1 -> {
                // Only p2 is read here and p1 may be anything; a p2 of any other type throws at
                // this cast.
                val json = p2 as com.google.gson.n_2
                // A missing "message" member gives null, and the result goes straight to the
                // fallback.
                var element = json.q("message")
                var message: String? = null
                if (element != null) {
                    // An element of type m_2 is dropped exactly like an absent one, so it also
                    // ends in the fallback.
                    if (element is com.google.gson.m_2) {
                        element = null
                    }
                    if (element != null) {
                        val raw = element.k()
                        if (raw != null) {
                            // Whitespace is removed before the blank test, so a value of three
                            // spaces counts as blank rather than being returned.
                            val trimmed = raw.trim()
                            if (!trimmed.isBlank()) {
                                message = trimmed
                            }
                        }
                    }
                }
                // The fallback covers an absent member, an m_2 element, null text and blank text.
                // For example, a message of "  Done " yields "Done".
                message ?: "Check-in completed."
            }
            2 -> {
                // Both arguments must be ByteKey; a different type on either side throws at these
                // casts before any comparison.
                val left = (p1 as ByteKey).bytes
                val right = (p2 as ByteKey).bytes
                // Only the common prefix is compared byte by byte; a longer tail on either side is
                // settled by length afterwards.
                val size = minOf(left.size, right.size)
                var index = 0
                while (index < size) {
                    // Masking with 0xff maps each signed byte into 0..255, so 0xFF counts as 255
                    // rather than -1. Example: left [1, 0xFF] against right [1, 2] gives 0 at
                    // index 0, then 255 - 2 = 253 at index 1, so left sorts after; a signed
                    // compare would give -1 - 2 = -3 and the opposite order.
                    val diff = (left[index].toInt() and 0xff) - (right[index].toInt() and 0xff)
                    if (diff != 0) {
                        // The first differing byte decides. The value returned is the raw
                        // difference in -255..255, not a normalized -1/0/1, so only its sign
                        // carries meaning.
                        return diff
                    }
                    index++
                }
                // Reached only when the prefix is equal. [1, 2] against [1, 2, 3] gives 2 - 3 =
                // -1, so the shorter key comes first, and two empty arrays give 0.
                left.size - right.size
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // Tests the low two bits of p2, and the branch is entered only when they equal
                // binary 10. For example, p2 = 2 or 6 enters, while p2 = 3 or 7 does not.
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    // M() runs only when the bit test matched and z() also returns true.
                    if (composerImpl.z()) {
                        composerImpl.M()
                    }
                }
                // This branch emits nothing, so it returns Unit whether or not M() ran.
                Unit
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // p2 is not read here; the second argument is always d_2.Z(1), whatever flag word
                // came in.
                ScreenSections.MainSection(composer, androidx.compose.runtime.d_2.Z(1))
                Unit
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // Same shape as case 4, delegating to HeaderSection with the same fixed second
                // argument.
                ScreenComposables.HeaderSection(composer, androidx.compose.runtime.d_2.Z(1))
                Unit
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // Same shape as case 4, delegating to BodySection.
                ScreenComposables.BodySection(composer, androidx.compose.runtime.d_2.Z(1))
                Unit
            }
            7 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // Same shape as case 4, delegating to ListSection.
                ScreenComposables.ListSection(composer, androidx.compose.runtime.d_2.Z(1))
                Unit
            }
            8 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // Same shape as case 4, delegating to SecondarySection.
                ScreenSections.SecondarySection(composer, androidx.compose.runtime.d_2.Z(1))
                Unit
            }
            9 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // Same shape as case 4, delegating to FooterSection.
                ScreenComposables.FooterSection(composer, androidx.compose.runtime.d_2.Z(1))
                Unit
            }
            10 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        // The early return skips all the work below. Unlike cases 3 and 26, every
                        // branch from here on has an emission for it to skip.
                        return Unit
                    }
                }
                // The resource is resolved through d_2.X with the composer. Font size 10, weight
                // s.f and a scheme color are gathered before the single r7_2.b call.
                val text = com.bumptech.glide.d_2.X(composer, R.string.v2_account_security_this_device)
                val fontSize = com.google.firebase.b_2.y(10)
                val fontWeight = androidx.compose.ui.text.font.s.f
                val colorScheme = r0_2.a
                // Takes member b of the p0_2 value returned by k(r0_2.a). This cast requires the
                // composer to be an o_2 as well as a k_2.
                val color = ((composer as androidx.compose.runtime.o_2).k(colorScheme) as p0_2).b
                // Only text, the modifier from b_2.s(modifier, 6, 2), color, font size, weight and
                // the composer carry values; every other argument is null, zero or false.
                r7_2.b(text, androidx.compose.foundation.layout.b_2.s(modifier, 6, 2), color, fontSize, null, fontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024)
                Unit
            }
            11 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Cases 11 to 14, 19 and 28 share this exact call and its trailing integers,
                // differing only in the string resource id.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_account_security_change_password), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                Unit
            }
            12 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Identical to case 11 apart from the current-password resource.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_account_security_current_password), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                Unit
            }
            13 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Identical to case 11 apart from the new-password resource.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_account_security_new_password), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                Unit
            }
            14 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Identical to case 11 apart from the confirm-password resource.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_account_security_confirm_password), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                Unit
            }
            15 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Differs from case 11 by also passing font weight s.f and by different trailing
                // integers.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_store_payment_error_title), null, 0L, 0L, null,
                    androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    196608, 0, 131038)
                Unit
            }
            16 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // The icon value comes from c_2.s(); the second and third arguments are null and
                // the fourth is 0L.
                e3_2.b(com.bumptech.glide.c_2.s(), null, null, 0L, composer, 48, 12)
                Unit
            }
            17 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Identical to case 16 except that the icon value comes from d_2.K().
                e3_2.b(com.bumptech.glide.d_2.K(), null, null, 0L, composer, 48, 12)
                Unit
            }
            18 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Starts from the shared modifier with 18 and 14 passed to b_2.s.
                val paddedModifier = androidx.compose.foundation.layout.b_2.s(modifier, 18, 14)
                val alignment = androidx.compose.ui.b_2.n
                // Spacing k_2.g(10) and alignment b_2.n give the measure policy that is stored on
                // the node further down.
                val measurePolicy = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.g(10),
                    alignment, composer, 54)
                val composerImpl = composer as androidx.compose.runtime.o_2
                // P and m() are read before W(). P is compared later against I() to decide whether
                // b_2.y runs.
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
                val factory = androidx.compose.ui.node.g_2.b
                // W() and the q(true) at the end of this branch enclose the node setup and its
                // children. They must stay paired on every path, so no return may be placed
                // between them.
                composerImpl.W()
                // Layout node emission: create the node when inserting, otherwise reuse it
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.e0()
                }
                // The three d_2.U calls store the measure policy, the local map and the
                // materialized modifier, keyed by g_2.f, g_2.e and g_2.d.
                androidx.compose.runtime.d_2.U(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                // b_2.y runs when O is set or when I() differs from the captured hash P. When
                // neither holds, the call is skipped.
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    androidx.activity.b_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                // The first child of the node. Its literal color and integers are passed through
                // unchanged.
                c5_2.c(3, 0, 432, 25, g0_2.e(4284180214L), 0L, composer, null)
                val text = com.bumptech.glide.d_2.X(composer, R.string.v2_store_alipay_loading)
                val typography = p8_2.a
                val composerImpl2 = composer as androidx.compose.runtime.o_2
                // The text style is member k of the n8_2 value read through the typography key,
                // and the color is member s of the color scheme.
                val textStyle = (composerImpl2.k(typography) as n8_2).k
                r7_2.b(text, null, (composerImpl2.k(r0_2.a) as p0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composer, 0, 0, 65530)
                // Closes the block opened by W(). It is reached on every path that gets past the
                // early-return check.
                composerImpl.q(true)
                Unit
            }
            19 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.hint_search_apps), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                Unit
            }
            20 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val text = com.bumptech.glide.d_2.X(composer, R.string.value_system_app)
                val colorScheme = r0_2.a
                val composerImpl = composer as androidx.compose.runtime.o_2
                // Reads color member a and style member o, and passes b_2.s(modifier, 8, 4) as the
                // modifier.
                val color = (composerImpl.k(colorScheme) as p0_2).a
                val textStyle = (composerImpl.k(p8_2.a) as n8_2).o
                r7_2.b(text, androidx.compose.foundation.layout.b_2.s(modifier, 8, 4), color, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528)
                Unit
            }
            21 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // b_2.x is applied to the shared modifier first, then b_2.s with 20 and 12.
                // Swapping the two calls changes the resulting modifier chain.
                val paddedModifier = androidx.compose.foundation.layout.b_2.s(androidx.compose.foundation.layout.b_2.x(modifier),
                    20, 12)
                val alignment = androidx.compose.ui.b_2.k
                // Unlike case 18, the measure policy comes from t1.b with alignment b_2.k. The
                // node setup that follows mirrors case 18 step for step.
                val measurePolicy = t1.b(androidx.compose.foundation.layout.k_2.g(10), alignment, composer, 54)
                val composerImpl = composer as androidx.compose.runtime.o_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
                val factory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                // Layout node emission: create the node when inserting, otherwise reuse it
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    androidx.activity.b_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                val text = com.bumptech.glide.d_2.X(composer, R.string.v2_auth_top_title_login)
                val fontSize = com.google.firebase.b_2.y(22)
                val fontWeight = androidx.compose.ui.text.font.s.f
                // Uses font size 22 from b_2.y, weight s.f and a fixed color literal instead of a
                // scheme color.
                r7_2.b(text, null, g0_2.e(4283983346L), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 200064, 0, 131026)
                // Pairs with the W() call above, as in case 18.
                composerImpl.q(true)
                Unit
            }
            22 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Cases 22 and 23 draw the same CopyIcon. Case 22 passes a null second argument,
                // b_2.r(modifier, 10) and scheme color a; case 23 passes the copy resource,
                // z1_2.l(modifier, 18) and scheme color s.
                val icon = CopyIcon.get()
                val colorScheme = r0_2.a
                val color = ((composer as androidx.compose.runtime.o_2).k(colorScheme) as p0_2).a
                e3_2.b(icon, null, androidx.compose.foundation.layout.b_2.r(modifier, 10), color, composer, 432, 0)
                Unit
            }
            23 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val icon = CopyIcon.get()
                // This is the only difference in inputs beyond modifier and color: a resolved
                // resource string is passed where case 22 passes null.
                val description = com.bumptech.glide.d_2.X(composer, R.string.v2_diag_copy)
                val colorScheme = r0_2.a
                val color = ((composer as androidx.compose.runtime.o_2).k(colorScheme) as p0_2).s
                e3_2.b(icon, description, z1_2.l(modifier, 18), color, composer, 384, 0)
                Unit
            }
            24 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Build the delete icon once and cache it
                var icon = kotlin.reflect.r.d
                // The cache is the static field kotlin.reflect.r.d. Once it holds a value, every
                // later case 24 call from any instance skips the path construction and reuses the
                // stored value.
                if (icon == null) {
                    // The builder is named Rounded.DeleteOutline and given four 24-unit
                    // dimensions. The path coordinates below stay inside that same 0..24 range.
                    val builder = androidx.compose.ui.graphics.vector.e_2("Rounded.DeleteOutline",
                        24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                    val fill = c1_2(androidx.compose.ui.graphics.w_2.b)
                    // The commands chain from the starting point (6, 19) to the final k(). Each
                    // call continues from where the previous one ended, so reordering or removing
                    // any of them changes the shape.
                    val path = Outlines.startPath(6.0F, 19.0F)
                    path.m(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F)
                    path.p(8.0F)
                    path.m(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F)
                    path.q(18.0F, 9.0F)
                    path.m(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F)
                    path.q(8.0F, 7.0F)
                    path.m(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F)
                    path.x(10.0F)
                    path.k()
                    path.s(9.0F, 9.0F)
                    path.p(6.0F)
                    path.m(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F)
                    path.x(8.0F)
                    path.m(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F)
                    path.q(9.0F, 19.0F)
                    path.m(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F)
                    path.x(-8.0F)
                    path.m(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F)
                    path.k()
                    path.s(15.5F, 4.0F)
                    path.r(-0.71F, -0.71F)
                    path.m(-0.18F, -0.18F, -0.44F, -0.29F, -0.7F, -0.29F)
                    path.q(9.91F, 3.0F)
                    path.m(-0.26F, 0.0F, -0.52F, 0.11F, -0.7F, 0.29F)
                    path.q(8.5F, 4.0F)
                    path.q(6.0F, 4.0F)
                    path.m(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F)
                    path.u(0.45F, 1.0F, 1.0F, 1.0F)
                    path.p(12.0F)
                    path.m(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F)
                    path.u(-0.45F, -1.0F, -1.0F, -1.0F)
                    path.p(-2.5F)
                    path.k()
                    // path.a_5 holds the accumulated commands and is handed to the builder
                    // together with fill.
                    androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill)
                    icon = builder.b()
                    // The value is stored only after b() returns. If building throws, the cache
                    // stays null and the next call builds again.
                    kotlin.reflect.r.d = icon
                }
                val description = com.bumptech.glide.d_2.X(composer, R.string.v2_diag_clear)
                val colorScheme = r0_2.a
                val color = ((composer as androidx.compose.runtime.o_2).k(colorScheme) as p0_2).s
                // Drawn through z1_2.l(modifier, 20), which is 2 more than the 18 used for the
                // copy icon in case 23, with scheme color s.
                e3_2.b(icon, description, z1_2.l(modifier, 20), color, composer, 384, 0)
                Unit
            }
            25 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // The icon comes from r.D() and the second argument is the back resource; the
                // third and fourth arguments are left null and 0L.
                e3_2.b(kotlin.reflect.r.D(), com.bumptech.glide.d_2.X(composer, R.string.v2_common_back), null, 0L, composer, 0,
                    12)
                Unit
            }
            26 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                    }
                }
                // Same as case 3: nothing is emitted, and Unit is returned on every path.
                Unit
            }
            27 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // The second argument is the fixed string "Delete" rather than a resource, unlike
                // the clear icon of case 24.
                e3_2.b(DeleteIcon.get(), "Delete", null, 0L, composer, 48, 12)
                Unit
            }
            28 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Identical to case 11 apart from the nodes-UUID resource.
                r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_override_nodes_uuid), null, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // This is the only text call that takes a string literal instead of a resolved
                // resource. Its first trailing integer is 6, where the resource-based calls pass
                // 0.
                r7_2.b(
                    "payload (e.g. google.com)",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070,
                )
                Unit
            }
        }
    }
}
