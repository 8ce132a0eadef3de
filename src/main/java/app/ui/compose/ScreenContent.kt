/*
 * Renders one of many small UI pieces for a single string, chosen by the integer kind stored next
 * to it. invoke casts p1 to k_2 and p2 to Int. A when on kind then either forwards text to a named
 * function in ComposeScreens, ScreenComposables or com.bumptech.glide.d_2, or builds the tree
 * inline from r7_2.b, c5_2.c, e3_2.b and x6_2.a calls inside opened layout blocks. Both fields are
 * fixed at construction and read on every call, so one instance always produces the same kind.
 * Kinds 9 and 18 build fresh instances with kinds 12 and 20 and hand them to g_2.b, so those two
 * bodies appear nested inside x6_2.a calls.
 */
package app.ui.compose

import androidx.compose.foundation.layout.s
import androidx.compose.foundation.layout.t1
import androidx.compose.foundation.layout.z1_2
import androidx.compose.material3.c5_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.n8_2
import androidx.compose.material3.p0_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r0_2
import androidx.compose.material3.r7_2
import androidx.compose.material3.x6_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.graphics.l0_2
import androidx.compose.ui.graphics.w_2

import com.rendanex.R
import com.rendanex.v2.ui.screen.ComposeScreens
import com.rendanex.v2.ui.screen.ScreenComposables

class ScreenContent(@JvmField val text: String, @JvmField val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The secondary constructor discards its middle Int, so ScreenContent(s, 7, 3) behaves exactly
     * like ScreenContent(s, 3). Callers using this form must put the selector last.
     */
    constructor(text: String, ignored: Int, kind: Int) : this(text, kind)

    // Renders the composable body selected by kind for the captured text.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // companion is read once and reused as the starting argument for the modifier chains in
        // kinds 4, 8, 12, 14, 17, 20 and 26, and as the bare modifier for some inner blocks.
        val companion = androidx.compose.ui.n_2.a
        // unit is the only value any branch returns, so callers get nothing back but the emitted
        // UI.
        val unit = Unit
        // Every branch casts p1 to k_2 first, so a p1 of another type throws before anything is
        // emitted. Forwarding branches cast p2 to Int and ignore its value. Inline branches use
        // the low two bits of p2 for the early-exit test.
        when (kind) {
            0 -> {
                // Kinds 0 and 1 forward to two different members of com.bumptech.glide.d_2, k and
                // j, with identical arguments. Swapping the two selectors swaps which member runs.
                val composer = p1 as k_2
                // The cast result is discarded, but it still throws when p2 is null or not an Int.
                // Callers must pass an Int even though this branch never reads it.
                p2 as Int
                // The third argument is always androidx.compose.runtime.d_2.Z(1), the same
                // expression every forwarding branch uses. None of them pass p2 through.
                com.bumptech.glide.d_2.k(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }

            1 -> {
                val composer = p1 as k_2
                p2 as Int
                // Same shape as kind 0, but routed to member j instead of k.
                com.bumptech.glide.d_2.j(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }

            2 -> {
                val composer = p1 as k_2
                p2 as Int
                // Kinds 2, 5, 13, 16, 19 and 28, and the else branch, all target ComposeScreens,
                // each with a different function.
                ComposeScreens.TitleText(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }

            3 -> {
                val composer = p1 as k_2
                p2 as Int
                // Kinds 3 and 10 are the only branches that forward to ScreenComposables rather
                // than ComposeScreens.
                ScreenComposables.InitialsAvatar(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }

            // Kind 4 builds one column with k_2.g(8f) spacing and two text lines: first a message
            // from a string resource, then text prefixed with "tradeno: ".
            4 -> {
                val composer = p1 as k_2
                // Early exit. skipping.z() is consulted only when the low two bits of p2 equal 2.
                // With p2 = 6, 6 and 3 = 2, so z() is checked, and a true result calls M() and
                // returns without emitting anything. With p2 = 3 or p2 = 0 the test fails and the
                // body always runs. Every inline branch uses this same guard.
                if ((3 and (p2 as Int)) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // s.a receives the arrangement from layout.k_2.g(8f), androidx.compose.ui.b_2.m
                // and the flag 6. The returned value is later handed to U together with node.g_2.f
                // once the node is open.
                val columnPolicy = s.a(
                    androidx.compose.foundation.layout.k_2.g(8f),
                    androidx.compose.ui.b_2.m,
                    composer,
                    6
                )
                // The same k_2 object is recast to o_2 to reach P, m(), W(), O, l, e0, I(), k and
                // q. A p1 that is a k_2 but not an o_2 throws here.
                val composerImpl = composer as o_2
                // P is read before W() is called. This saved value is what I() is compared against
                // after the node is opened, so the read must stay above W().
                val compoundKey = composerImpl.P
                // m() is also read before W(). Its result goes to U with node.g_2.e.
                val locals = composerImpl.m()
                // Kind 4 passes only companion to ui.a_2.c, without the size, offset or background
                // calls other kinds chain onto it.
                val materialized = androidx.compose.ui.a_2.c(composer, companion)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                // Emit the column layout node, reusing it when not inserting.
                composerImpl.W()
                // O selects how the node is opened: when true, l is called with node.g_2.b, and
                // when false, e0() is called. All later U calls run on both paths, and O is read
                // again in the key test below.
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }

                androidx.compose.runtime.d_2.U(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, locals, androidx.compose.ui.node.g_2.e)
                val setCompoundKey = androidx.compose.ui.node.g_2.g
                // b_2.y runs when O is true or when I() no longer equals the P value saved before
                // W(). If neither holds, the call is skipped. compoundKey is passed as both the
                // first and third arguments.
                if (composerImpl.O || composerImpl.I() != compoundKey) {
                    androidx.activity.b_2.y(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }

                // The materialized modifier is handed to U last. Every inline block in this class
                // keeps the same order: policy with g_2.f, locals with g_2.e, the key test with
                // g_2.g, then modifier with g_2.d.
                androidx.compose.runtime.d_2.U(composer, materialized, androidx.compose.ui.node.g_2.d)
                // The first line shows the string resource v2_store_payment_error_empty_jump_url,
                // fetched through glide.d_2.X, not the text field.
                val message = com.bumptech.glide.d_2.X(composer, R.string.v2_store_payment_error_empty_jump_url)
                val typographyLocal = p8_2.a
                // The two r7_2.b calls are emitted in order inside the column, so the resource
                // message always comes before the tradeno line. This call takes field k of the
                // n8_2 read through p8_2.a as its style.
                r7_2.b(
                    message,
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
                    (composerImpl.k(typographyLocal) as n8_2).k,
                    composer,
                    0,
                    0,
                    65534
                )
                // text is appended after the literal prefix, so text = "A1" shows "tradeno: A1".
                // An empty text still shows the prefix with nothing after it.
                val tradeNo = "tradeno: " + text
                // This line uses field l of the same n8_2, while the message above used field k,
                // so the two lines can carry different styles.
                val tradeNoStyle = (composerImpl.k(typographyLocal) as n8_2).l
                // The third argument is field s of the p0_2 read through r0_2.a. The message line
                // above passes 0L in that position.
                r7_2.b(
                    tradeNo,
                    null,
                    (composerImpl.k(r0_2.a) as p0_2).s,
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
                    tradeNoStyle,
                    composer,
                    0,
                    0,
                    65530
                )
                // Closes the single W() that opened this column. It comes after both r7_2.b calls
                // so that both lines are children of the column.
                composerImpl.q(true)
                return unit
            }

            // Kind 5 is a pure forwarding branch to ComposeScreens.SectionLabel, with no layout of
            // its own.
            5 -> {
                val composer = p1 as k_2
                p2 as Int
                ComposeScreens.SectionLabel(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }

            // Kind 6 passes text with font.s.f in the sixth position and 196608 as the first flag.
            // Kind 27 is argument-for-argument identical, so the two selectors give the same
            // output.
            6 -> {
                val composer = p1 as k_2
                // Same guard as kind 4 with the operands swapped: (p2 and 3) == 2 is true for p2 =
                // 2, 6 or 10 and false for 1, 3 or 7.
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                val fontWeight = androidx.compose.ui.text.font.s.f
                r7_2.b(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    fontWeight,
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
                    196608,
                    0,
                    131038
                )
                return unit
            }

            // Kinds 7 and 15 are identical. Each passes firebase.b_2.y(14) as the fourth argument,
            // with flag 3072 and final value 131062.
            7 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                val fontSize = com.google.firebase.b_2.y(14)
                r7_2.b(
                    text,
                    null,
                    0L,
                    fontSize,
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
                    3072,
                    0,
                    131062
                )
                return unit
            }

            // Kind 8 nests five blocks: an outer box, a column inside it, a row inside the column,
            // an icon box inside the row, and a label column beside the icon box. A decoration is
            // emitted in the box before the column.
            8 -> {
                val composer = p1 as k_2
                if ((3 and (p2 as Int)) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // fillMaxSize (z1_2.a) is the modifier given to the outer box through ui.a_2.c.
                // companion is not used for this block.
                val fillMaxSize = z1_2.a
                // The outer box policy comes from layout.n_2.e with ui.b_2.a and false. The icon
                // box further down uses ui.b_2.e with the same false.
                val boxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.a, false)
                // The k_2 is cast to o_2 once here and reused by all five blocks in this branch.
                val composerImpl = composer as o_2
                // Each block in this branch reads its own P and m() just before its own W().
                // Because of this, boxKey, columnKey, rowKey, iconBoxKey and labelKey each belong
                // to exactly one block, and reusing one block's key for another would compare
                // against the wrong value.
                val boxKey = composerImpl.P
                val boxLocals = composerImpl.m()
                val boxModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                // Outer box filling the available space.
                composerImpl.W()
                // nodeFactory is fetched once above and passed to l for every block in this
                // branch.
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }

                // The four g_2 setter values are fetched once and shared by every later block.
                // Each U call for policy, locals or modifier therefore refers to the same member
                // across all five blocks.
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.d_2.U(composer, boxPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.d_2.U(composer, boxLocals, setLocals)
                val setCompoundKey = androidx.compose.ui.node.g_2.g
                // Each block repeats this key test against its own saved key. The outer box
                // compares I() with boxKey.
                if (composerImpl.O || composerImpl.I() != boxKey) {
                    androidx.activity.b_2.y(boxKey, composerImpl, boxKey, setCompoundKey)
                }

                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.d_2.U(composer, boxModifier, setModifier)
                // The decoration is emitted inside the outer box before the column, so it is the
                // box's first child. Its chain starts from layout.q_2.a.a with ui.b_2.c, then
                // passes through b_2.o with 14f and -12f, then z1_2.l with 96f.
                val decorationModifier = z1_2.l(
                    androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.foundation.layout.q_2.a.a(companion, androidx.compose.ui.b_2.c),
                        14f,
                        -12f
                    ),
                    96f
                )
                // circleShape (p.h_2.a) is shared by the decoration and the 40f icon background.
                // Kind 17 passes the same value to foundation.f.d.
                val circleShape = p.h_2.a
                // The chain built above is passed to f.b with circleShape first. That result is
                // then passed to f.e below, so f.b sits earlier in the chain than f.e.
                val clippedDecoration = androidx.compose.ui.draw.f.b(decorationModifier, circleShape)
                // decorationColor comes from g0_2.c with an Int literal, while every other color
                // in this class goes through g0_2.e with a Long literal. rectangleShape is the
                // third argument to f.e both here and for the icon background.
                val decorationColor = g0_2.c(868139775)
                val rectangleShape = g0_2.a
                // Translucent circle in the top corner.
                androidx.compose.foundation.layout.n_2.a(
                    androidx.compose.foundation.f.e(clippedDecoration, decorationColor, rectangleShape),
                    composer,
                    0
                )
                // The inner column takes b_2.s(companion, 20f, 18f), the same pair kind 12 uses
                // for its row, and its s.a gets k_2.g(12f) with ui.b_2.m.
                val columnModifier = androidx.compose.foundation.layout.b_2.s(companion, 20f, 18f)
                val columnSpacing = androidx.compose.foundation.layout.k_2.g(12f)
                val start = androidx.compose.ui.b_2.m
                val columnPolicy = s.a(columnSpacing, start, composer, 6)
                // The column's P is read only after the decoration has been emitted, so it is
                // taken at the point where the column itself starts.
                val columnKey = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }

                androidx.compose.runtime.d_2.U(composer, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, columnLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != columnKey) {
                    androidx.activity.b_2.y(columnKey, composerImpl, columnKey, setCompoundKey)
                }

                androidx.compose.runtime.d_2.U(composer, columnMaterialized, setModifier)
                val centerVertically = androidx.compose.ui.b_2.k
                // The row is built by t1.b from k_2.g(10f) and ui.b_2.k with flag 54. Kinds 12 and
                // 17 call t1.b with the same second argument and flag.
                val rowPolicy = t1.b(androidx.compose.foundation.layout.k_2.g(10f), centerVertically, composer, 54)
                val rowKey = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowMaterialized = androidx.compose.ui.a_2.c(composer, companion)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }

                androidx.compose.runtime.d_2.U(composer, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, rowLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != rowKey) {
                    androidx.activity.b_2.y(rowKey, composerImpl, rowKey, setCompoundKey)
                }

                androidx.compose.runtime.d_2.U(composer, rowMaterialized, setModifier)
                // The icon background chains z1_2.l(companion, 40f), then f.b with circleShape,
                // then f.e with the literal 4283983346L passed through g0_2.e. The same literal
                // appears for the indicators in kinds 12 and 20 and as the second entry of kind
                // 17's color list.
                val iconBackground = androidx.compose.foundation.f.e(
                    androidx.compose.ui.draw.f.b(z1_2.l(companion, 40f), circleShape),
                    g0_2.e(4283983346L),
                    rectangleShape
                )
                // The icon box passes ui.b_2.e to layout.n_2.e and is modified by iconBackground,
                // so the 40f value from that chain applies to it.
                val iconBoxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.e, false)
                val iconBoxKey = composerImpl.P
                val iconBoxLocals = composerImpl.m()
                val iconBoxMaterialized = androidx.compose.ui.a_2.c(composer, iconBackground)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }

                androidx.compose.runtime.d_2.U(composer, iconBoxPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, iconBoxLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != iconBoxKey) {
                    androidx.activity.b_2.y(iconBoxKey, composerImpl, iconBoxKey, setCompoundKey)
                }

                androidx.compose.runtime.d_2.U(composer, iconBoxMaterialized, setModifier)
                // e3_2.b receives g6.a_2.p() and w_2.d as its first and fourth arguments. It is
                // the icon box's only child.
                e3_2.b(g6.a_2.p(), null, null, w_2.d, composer, 3120, 4)
                // Closes only the icon box. The row stays open, so the label column that follows
                // is the icon box's sibling inside the row.
                composerImpl.q(true)

                // The label column uses k_2.c with flag 0, unlike the other s.a calls in this
                // branch, which use k_2.g(12f) with 6.
                val labelPolicy = s.a(androidx.compose.foundation.layout.k_2.c, start, composer, 0)
                val labelKey = composerImpl.P
                val labelLocals = composerImpl.m()
                val labelMaterialized = androidx.compose.ui.a_2.c(composer, companion)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }

                androidx.compose.runtime.d_2.U(composer, labelPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, labelLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != labelKey) {
                    androidx.activity.b_2.y(labelKey, composerImpl, labelKey, setCompoundKey)
                }

                androidx.compose.runtime.d_2.U(composer, labelMaterialized, setModifier)
                // The first label line shows the resource v2_auth_session_status_label, not text,
                // with g0_2.e(4284638316L) and firebase.b_2.y(12).
                r7_2.b(
                    com.bumptech.glide.d_2.X(composer, R.string.v2_auth_session_status_label),
                    null,
                    g0_2.e(4284638316L),
                    com.google.firebase.b_2.y(12),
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
                    3456,
                    0,
                    131058
                )
                // text itself appears only in this second line, under the resource label. The
                // literal 4282206936L is also the first entry of kind 17's color list.
                val valueColor = g0_2.e(4282206936L)
                val valueWeight = androidx.compose.ui.text.font.s.d
                val valueSize = com.google.firebase.b_2.y(14)
                // The value line uses flag 200064 and mask 131026, the same pair used for the main
                // text in kinds 12 and 17.
                r7_2.b(
                    text,
                    null,
                    valueColor,
                    valueSize,
                    null,
                    valueWeight,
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
                    200064,
                    0,
                    131026
                )
                // These four calls close the label column, row, column and outer box, in that
                // order. The five W() calls in this branch are balanced by the earlier q(true) for
                // the icon box plus these four, so adding or removing a block needs a matching
                // change here.
                composerImpl.q(true)
                composerImpl.q(true)
                composerImpl.q(true)
                composerImpl.q(true)
                return unit
            }

            9 -> {
                val composer = p1 as k_2
                if ((3 and (p2 as Int)) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // Kind 9 calls x6_2.a with p.h_2.a(16f), w_2.d, 0.0f and 10f. Its content is a
                // g_2.b result keyed by 1146749668 that wraps a new ScreenContent(text, 12), so
                // kind 12's row appears as the content of x6_2.a. A new ScreenContent instance is
                // built on every call, and the composer is passed to g_2.b as well.
                x6_2.a(
                    null,
                    p.h_2.a(16f),
                    w_2.d,
                    0L,
                    0.0f,
                    10f,
                    null,
                    androidx.compose.runtime.internal.g_2.b(1146749668, ScreenContent(text, 12), composer),
                    composer,
                    12779904,
                    89
                )
                return unit
            }

            10 -> {
                val composer = p1 as k_2
                p2 as Int
                // Kind 10 forwards to ScreenComposables.MessageDialog, which is different from the
                // ComposeScreens.messageDialog used by kind 19.
                ScreenComposables.MessageDialog(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }

            11 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // Kind 11 sets only a color, g0_2.e(2155247238L), in the third position, with flag
                // 384. No modifier, size or weight is passed.
                val color = g0_2.e(2155247238L)
                r7_2.b(
                    text,
                    null,
                    color,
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
                    384,
                    0,
                    131066
                )
                return unit
            }

            12 -> {
                val composer = p1 as k_2
                if ((3 and (p2 as Int)) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // Kind 12 is the body wrapped by kind 9. It is a single row with b_2.s(companion,
                // 20f, 18f) and t1.b spacing from k_2.g(14f).
                val rowModifier = androidx.compose.foundation.layout.b_2.s(companion, 20f, 18f)
                val rowPolicy = t1.b(
                    androidx.compose.foundation.layout.k_2.g(14f),
                    androidx.compose.ui.b_2.k,
                    composer,
                    54
                )
                val composerImpl = composer as o_2
                val compoundKey = composerImpl.P
                val locals = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }

                androidx.compose.runtime.d_2.U(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, locals, androidx.compose.ui.node.g_2.e)
                val setCompoundKey = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != compoundKey) {
                    androidx.activity.b_2.y(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }

                androidx.compose.runtime.d_2.U(composer, materialized, androidx.compose.ui.node.g_2.d)
                val indicatorModifier = z1_2.l(companion, 22f)
                // The indicator is emitted before the text, so it is the row's first child. c5_2.c
                // gets 2.5f and the modifier z1_2.l(companion, 22f), where kind 20 passes 3f and
                // 28f.
                c5_2.c(2.5f, 0, 438, 24, g0_2.e(4283983346L), 0L, composer, indicatorModifier)
                // The text gets g0_2.e(4279901216L), firebase.b_2.y(14) and font.s.e.
                val color = g0_2.e(4279901216L)
                val fontSize = com.google.firebase.b_2.y(14)
                val fontWeight = androidx.compose.ui.text.font.s.e
                r7_2.b(
                    text,
                    null,
                    color,
                    fontSize,
                    null,
                    fontWeight,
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
                    200064,
                    0,
                    131026
                )
                // Closes the row, with the indicator and the text as its two children.
                composerImpl.q(true)
                return unit
            }

            13 -> {
                val composer = p1 as k_2
                p2 as Int
                // Kind 13 forwards to ComposeScreens.Caption.
                ComposeScreens.Caption(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }

            14 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // Kind 14 is one of two branches, with kind 26, that pass a modifier straight to
                // r7_2.b, here b_2.s(companion, 8f, 4f). The color is field a of the p0_2 read
                // through r0_2.a, with firebase.b_2.y(10) and font.s.g.
                val paddingModifier = androidx.compose.foundation.layout.b_2.s(companion, 8f, 4f)
                val colorSchemeLocal = r0_2.a
                // The k_2 is cast to o_2 inline only to call k. No node is opened, so there is no
                // q(true) to match.
                val color = ((composer as o_2).k(colorSchemeLocal) as p0_2).a
                val fontWeight = androidx.compose.ui.text.font.s.g
                val fontSize = com.google.firebase.b_2.y(10)
                r7_2.b(
                    text,
                    paddingModifier,
                    color,
                    fontSize,
                    null,
                    fontWeight,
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
                    199728,
                    0,
                    131024
                )
                return unit
            }

            // Kind 15 repeats kind 7 exactly.
            15 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                val fontSize = com.google.firebase.b_2.y(14)
                r7_2.b(
                    text,
                    null,
                    0L,
                    fontSize,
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
                    3072,
                    0,
                    131062
                )
                return unit
            }

            16 -> {
                val composer = p1 as k_2
                p2 as Int
                // Kind 16 forwards to ComposeScreens.CenteredLabel.
                ComposeScreens.CenteredLabel(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }

            17 -> {
                val composer = p1 as k_2
                if ((3 and (p2 as Int)) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // Builds a two-slot array of w_2 values and turns it into a list with
                // firebase.b_2.I. The order puts 4282206936L first and 4283983346L second, so
                // swapping the assignments reverses the order l0_2 receives them in.
                val gradientColors = arrayOfNulls<w_2>(2)
                val firstColor = g0_2.e(4282206936L)
                gradientColors[0] = w_2(firstColor)
                val secondColor = g0_2.e(4283983346L)
                gradientColors[1] = w_2(secondColor)
                val colorList = com.google.firebase.b_2.I(*gradientColors)
                // The row chain applies foundation.f.d, built from l0_2(colorList, null, 0L,
                // 9187343241974906880L), p.h_2.a and 4, before b_2.s with 24f and 16f. f.d
                // therefore comes first in the chain.
                val rowModifier = androidx.compose.foundation.layout.b_2.s(
                    androidx.compose.foundation.f.d(
                        companion,
                        l0_2(colorList, null, 0L, 9187343241974906880L),
                        p.h_2.a,
                        4
                    ),
                    24f,
                    16f
                )
                // t1.b gets k_2.e instead of a k_2.g spacing. The only explicit gap in this row is
                // the z1_2.p(companion, 10f) element placed between text and icon.
                val rowPolicy = t1.b(
                    androidx.compose.foundation.layout.k_2.e,
                    androidx.compose.ui.b_2.k,
                    composer,
                    54
                )
                val composerImpl = composer as o_2
                val compoundKey = composerImpl.P
                val locals = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }

                androidx.compose.runtime.d_2.U(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, locals, androidx.compose.ui.node.g_2.e)
                val setCompoundKey = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != compoundKey) {
                    androidx.activity.b_2.y(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }

                androidx.compose.runtime.d_2.U(composer, materialized, androidx.compose.ui.node.g_2.d)
                // white (w_2.d) is shared by the text and the icon, so both receive the same
                // value.
                val white = w_2.d
                val fontWeight = androidx.compose.ui.text.font.s.e
                val fontSize = com.google.firebase.b_2.y(16)
                r7_2.b(
                    text,
                    null,
                    white,
                    fontSize,
                    null,
                    fontWeight,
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
                    200064,
                    0,
                    131026
                )
                // layout.b_2.d with z1_2.p(companion, 10f) is emitted between the text and the
                // icon. Removing it leaves them next to each other, with only what k_2.e provides
                // between them.
                androidx.compose.foundation.layout.b_2.d(composer, z1_2.p(companion, 10f))
                // The trailing icon is glide.d_2.D() with z1_2.l(companion, 18f) and white, flag
                // 3504 and last argument 0.
                e3_2.b(com.bumptech.glide.d_2.D(), null, z1_2.l(companion, 18f), white, composer, 3504, 0)
                // Closes the row, whose children are the text, the spacer and the icon, in that
                // order.
                composerImpl.q(true)
                return unit
            }

            18 -> {
                val composer = p1 as k_2
                if ((3 and (p2 as Int)) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // Kind 18 mirrors kind 9 with different values: p.h_2.a(20f), 6f where kind 9 has
                // 0.0f, key 421970093, and a new ScreenContent(text, 20), so it shows kind 20's
                // column. Its flags 12804480 and 73 also differ from kind 9's 12779904 and 89.
                x6_2.a(
                    null,
                    p.h_2.a(20f),
                    w_2.d,
                    0L,
                    6f,
                    10f,
                    null,
                    androidx.compose.runtime.internal.g_2.b(421970093, ScreenContent(text, 20), composer),
                    composer,
                    12804480,
                    73
                )
                return unit
            }

            19 -> {
                val composer = p1 as k_2
                p2 as Int
                // Kind 19 calls ComposeScreens.messageDialog, a lower-case name distinct from the
                // MessageDialog used by kind 10.
                ComposeScreens.messageDialog(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }

            20 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // Kind 20 is the body wrapped by kind 18. It is a column with b_2.s(companion,
                // 24f, 20f), k_2.g(12f) spacing and ui.b_2.n, holding an indicator followed by the
                // text.
                val columnModifier = androidx.compose.foundation.layout.b_2.s(companion, 24f, 20f)
                val centerHorizontally = androidx.compose.ui.b_2.n
                val columnPolicy = s.a(
                    androidx.compose.foundation.layout.k_2.g(12f),
                    centerHorizontally,
                    composer,
                    54
                )
                val composerImpl = composer as o_2
                val compoundKey = composerImpl.P
                val locals = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }

                androidx.compose.runtime.d_2.U(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, locals, androidx.compose.ui.node.g_2.e)
                val setCompoundKey = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != compoundKey) {
                    androidx.activity.b_2.y(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }

                androidx.compose.runtime.d_2.U(composer, materialized, androidx.compose.ui.node.g_2.d)
                // The indicator comes first in the column, before the message. Its arguments
                // differ from kind 12's only by 3f and z1_2.l(companion, 28f).
                c5_2.c(3f, 0, 438, 24, g0_2.e(4283983346L), 0L, composer, z1_2.l(companion, 28f))
                val color = g0_2.e(4281019699L)
                val fontSize = com.google.firebase.b_2.y(14)
                // text.style.h_2(3) goes in the tenth position of r7_2.b. This is the only branch
                // that passes a value there, and it ends with the mask 130546.
                val textAlign = androidx.compose.ui.text.style.h_2(3)
                r7_2.b(
                    text,
                    null,
                    color,
                    fontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    textAlign,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3456,
                    0,
                    130546
                )
                // Closes the column holding the indicator and the text.
                composerImpl.q(true)
                return unit
            }

            21 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // When kotlin.text.n_2.v0(text) returns true, the literal "(keep)" is shown
                // instead of text; otherwise text is shown unchanged. Every other argument matches
                // kinds 22 to 25.
                r7_2.b(
                    if (kotlin.text.n_2.v0(text)) "(keep)" else text,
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
                    0,
                    0,
                    131070
                )
                return unit
            }

            // Kinds 22, 23, 24 and 25 have identical bodies: text with every other argument at
            // zero or null and flags 0, 0 and 131070. Each is a separate copy, so changing one
            // does not change the others.
            22 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                r7_2.b(
                    text,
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
                    0,
                    0,
                    131070
                )
                return unit
            }

            23 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                r7_2.b(
                    text,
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
                    0,
                    0,
                    131070
                )
                return unit
            }

            24 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                r7_2.b(
                    text,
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
                    0,
                    0,
                    131070
                )
                return unit
            }

            25 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                r7_2.b(
                    text,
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
                    0,
                    0,
                    131070
                )
                return unit
            }

            26 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // Kind 26 passes b_2.s(companion, 6f, 2f) as the modifier and font.s.h as the
                // weight.
                val paddingModifier = androidx.compose.foundation.layout.b_2.s(companion, 6f, 2f)
                val typographyLocal = p8_2.a
                val composerImpl = composer as o_2
                // The style is field o of the n8_2 read through p8_2.a. Like kind 4, which also
                // passes a style, this call ends with a 65xxx mask (65496) rather than the 131xxx
                // values used when no style is given.
                val style = (composerImpl.k(typographyLocal) as n8_2).o
                // The color is field a of the p0_2 read through r0_2.a, the same source kind 14
                // uses.
                val color = (composerImpl.k(r0_2.a) as p0_2).a
                val fontWeight = androidx.compose.ui.text.font.s.h
                r7_2.b(
                    text,
                    paddingModifier,
                    color,
                    0L,
                    null,
                    fontWeight,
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
                    style,
                    composer,
                    196656,
                    0,
                    65496
                )
                return unit
            }

            27 -> {
                val composer = p1 as k_2
                if (((p2 as Int) and 3) == 2) {
                    val skipping = composer as o_2
                    if (skipping.z()) {
                        skipping.M()
                        return unit
                    }
                }

                // Kind 27 duplicates kind 6 argument for argument.
                val fontWeight = androidx.compose.ui.text.font.s.f
                r7_2.b(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    fontWeight,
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
                    196608,
                    0,
                    131038
                )
                return unit
            }

            28 -> {
                val composer = p1 as k_2
                p2 as Int
                // Kind 28 forwards to ComposeScreens.showSectionLabel.
                ComposeScreens.showSectionLabel(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }

            else -> {
                // Any kind not listed reaches this branch, including negative values and values
                // above 28, and is passed to ComposeScreens.showLabel. A wrong selector therefore
                // renders here instead of failing.
                val composer = p1 as k_2
                p2 as Int
                ComposeScreens.showLabel(text, composer, androidx.compose.runtime.d_2.Z(1))
                return unit
            }
        }
    }
}
