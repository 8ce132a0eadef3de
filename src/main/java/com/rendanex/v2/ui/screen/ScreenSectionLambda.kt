/*
 * Renders one of a dozen small title-and-subtitle layouts, chosen by the varient integer, as a
 * Function2 over a Composer and an Int that composition code can invoke. Variants 0, 2, 5, 9 and
 * 10, and any other value, hand both strings to helper functions on ComposeScreens,
 * ScreenComposables and ScreenRows, while variants 1, 3, 4, 6, 7 and 8 emit their layout inline.
 * Variant 1 wraps a fresh instance of this class with varient 4 as its content, so one invocation
 * nests another. Variant 6 shares a vector icon through the static field ma.a_2.g, which is built
 * on first use and reused afterwards.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import dimens.GuideDimens

/**
 * Both strings are held for the life of the object and read on every invoke, so one instance
 * renders the same text each time; the ignored Int is accepted by the primary constructor but
 * never stored or read.
 */
class ScreenSectionLambda(
    val title: String,
    ignored: Int,
    val varient: Int,
    val subtitle: String,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes its arguments in the order title, subtitle, varient and supplies 0 for the unused
     * slot. Variant 1 relies on it: ScreenSectionLambda(title, subtitle, 4) yields varient 4 with
     * the same two strings.
     */
    constructor(title: String, subtitle: String, varient: Int) : this(title, 0, varient, subtitle)

    /**
     * p1 is the composer that every branch draws into. p2 is read only by the inline branches,
     * whose skip check uses its low two bits; the delegating branches ignore p2 and pass d_2.Z(1)
     * instead.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Values 0 through 10 each pick a fixed layout. Any other value, including a negative one,
        // falls to the else branch and LabelValueText.
        when (varient) {
            0 -> {
                // Sets the argument order used by every delegating branch: title first, subtitle
                // second, then the composer and d_2.Z(1).
                ComposeScreens.LogoHeader(title, subtitle, p1, androidx.compose.runtime.d_2.Z(1))
            }

            1 -> {
                // Skip check shared by all inline branches. For p2 = 6, 6 and 3 gives 2, so z() is
                // consulted, and a true result calls M() and returns with nothing emitted. For p2
                // = 7 the result is 3, and drawing always proceeds.
                if ((p2 and 3) == 2) {
                    val composerImpl = p1 as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return
                    }
                }
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                // Reads the value provided through r0_2.a from the composer and takes its p field.
                // The cast assumes the provided value is a p0_2; any other type throws
                // ClassCastException.
                val color = ((p1 as androidx.compose.runtime.o_2).k(colorSchemeLocal) as androidx.compose.material3.p0_2).p
                val shape = p.h_2.a(20)
                // The content argument is built from a new instance with varient 4, so this branch
                // draws the variant 4 column inside this call. That call is given z1_2.a, the
                // shape from p.h_2.a(20) and the color above. The instance is wrapped by g_2.b
                // with a fixed integer key and p1.
                androidx.compose.material3.x6_2.a(
                    androidx.compose.foundation.layout.z1_2.a,
                    shape,
                    color,
                    0L,
                    0,
                    8,
                    null,
                    androidx.compose.runtime.internal.g_2.b(
                        2108880278,
                        ScreenSectionLambda(title, subtitle, 4),
                        p1
                    ),
                    p1,
                    12804102,
                    72
                )
            }

            2 -> {
                // Delegates with the same arguments as variant 0, but to InfoPopup.
                ComposeScreens.InfoPopup(title, subtitle, p1, androidx.compose.runtime.d_2.Z(1))
            }

            3 -> {
                if ((p2 and 3) == 2) {
                    val composerImpl = p1 as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return
                    }
                }
                // Builds the modifier for the column node from z1_2.a and 12. It passes through
                // a_2.c before the node is opened.
                val modifierR = androidx.compose.foundation.layout.b_2.r(
                    androidx.compose.foundation.layout.z1_2.a,
                    12
                )
                // Builds the column policy from spacing k_2.g(2) and alignment b_2.m; the final 6
                // is passed as given.
                val columnPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.g(2),
                    androidx.compose.ui.b_2.m,
                    p1,
                    6
                )
                val composerImpl = p1 as androidx.compose.runtime.o_2
                // P and m() are captured before W() is called. The hash is then compared with I()
                // once the node is open, and is passed twice to b_2.y.
                val hash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(p1, modifierR)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                // When O is true, a node is created through l with the factory g_2.b; otherwise
                // e0() is called instead. Exactly one of the two runs after every W().
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                // The measure policy, the local map and, after the hash step, the materialized
                // modifier are each applied with d_2.U against the matching g_2 setter, in that
                // order, before any child text is emitted.
                androidx.compose.runtime.d_2.U(p1, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(p1, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                // b_2.y runs when O is true or when I() no longer equals the hash captured before
                // W(). When neither holds, the step is skipped.
                if (composerImpl.O || composerImpl.I() != hash) {
                    androidx.activity.b_2.y(hash, composerImpl, hash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(p1, materialized, androidx.compose.ui.node.g_2.d)
                // firebase.b_2.y(10) supplies the title size. The title also takes font weight s.f
                // and the color scheme's s field.
                val titleSize = com.google.firebase.b_2.y(10)
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                val titleColor = ((p1 as androidx.compose.runtime.o_2).k(colorSchemeLocal) as androidx.compose.material3.p0_2).s
                val fontWeight = androidx.compose.ui.text.font.s.f
                // Sets only the title's text, color, size and font weight; the remaining slots are
                // left as zeros and nulls, and the three trailing ints are passed as given.
                r7_2.b(
                    title, null, titleColor, titleSize, null, fontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, p1, 199680, 0, 131026
                )
                // The subtitle keeps the same weight but sets no explicit color or size. It passes
                // 2 and 1 in two middle integer slots where the title passes 0.
                r7_2.b(
                    subtitle, null, 0L, 0L, null, fontWeight, null, 0L, null, null,
                    0L, 2, false, 1, 0, null, null, p1, 196608, 3120, 120798
                )
                // Closes the single node opened after W(). Each inline branch ends with one
                // q(true) for each W() it called.
                composerImpl.q(true)
            }

            4 -> {
                if ((p2 and 3) == 2) {
                    val composerImpl = p1 as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return
                    }
                }
                // Applies padding of 18 and 16 to z1_2.a for the column that holds the indicator
                // and both texts.
                val modifierS = androidx.compose.foundation.layout.b_2.s(
                    androidx.compose.foundation.layout.z1_2.a,
                    18,
                    16
                )
                val horizontalAlignment = androidx.compose.ui.b_2.n
                // Uses spacing 10 and alignment b_2.n, with 54 as the last argument where variant
                // 3 passes 6.
                val columnPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.g(10),
                    horizontalAlignment,
                    p1,
                    54
                )
                val composerImpl = p1 as androidx.compose.runtime.o_2
                val hash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(p1, modifierS)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(p1, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(p1, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != hash) {
                    androidx.activity.b_2.y(hash, composerImpl, hash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(p1, materialized, androidx.compose.ui.node.g_2.d)
                // z1_2.l(Modifier, 28) is passed as the last argument of c5_2.c, which receives
                // the p0_2 field a as its color along with the fixed ints 3, 0, 390 and 24.
                val indicatorModifier = androidx.compose.foundation.layout.z1_2.l(Modifier, 28)
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                androidx.compose.material3.c5_2.c(
                    3,
                    0,
                    390,
                    24,
                    (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).a,
                    0L,
                    p1,
                    indicatorModifier
                )
                val fontWeight = androidx.compose.ui.text.font.s.f
                val typographyLocal = p8_2.a
                // The title takes typography field h and weight s.f. The subtitle below takes
                // field l and color field s, so the texts differ in style and only the subtitle
                // sets a color.
                val titleStyle = (composerImpl.k(typographyLocal) as n8_2).h
                r7_2.b(
                    title, null, 0L, 0L, null, fontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, p1, 196608, 0, 65502
                )
                val subtitleStyle = (composerImpl.k(typographyLocal) as n8_2).l
                val subtitleColor = (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s
                r7_2.b(
                    subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, subtitleStyle, p1, 0, 0, 65530
                )
                composerImpl.q(true)
            }

            5 -> {
                ComposeScreens.TitledRow(title, subtitle, p1, androidx.compose.runtime.d_2.Z(1))
            }

            6 -> {
                if ((p2 and 3) == 2) {
                    val composerImpl = p1 as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return
                    }
                }
                // Row variant with padding 12 on Modifier, spacing 8 and alignment b_2.k. The g_2
                // setters are kept in locals here because the nested column below reuses them.
                val modifierR = androidx.compose.foundation.layout.b_2.r(Modifier, 12)
                val rowPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.g(8),
                    androidx.compose.ui.b_2.k,
                    p1,
                    54
                )
                val composerImpl = p1 as androidx.compose.runtime.o_2
                val hash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(p1, modifierR)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.d_2.U(p1, rowPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.d_2.U(p1, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != hash) {
                    androidx.activity.b_2.y(hash, composerImpl, hash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.d_2.U(p1, materialized, setModifier)
                // Builds the Rounded.Sync icon once and caches it.
                var syncIcon = ma.a_2.g
                // The field is null only until the first variant 6 draw; after that, every
                // instance skips the builder and reuses the stored value.
                if (syncIcon == null) {
                    // Creates a builder named Rounded.Sync with 24 by 24 sizes; the path
                    // coordinates below stay on that 24-unit grid.
                    val builder = androidx.compose.ui.graphics.vector.e_2(
                        "Rounded.Sync",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                    )
                    val emptyPath = androidx.compose.ui.graphics.vector.g0_2.a
                    val fill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                    // Path steps are emitted in a fixed order that forms two runs, each started by
                    // s and ended by k. Reordering or dropping any call changes the drawn shape.
                    val path = androidx.compose.animation.core.i1_2(1)
                    path.s(12.0f, 4.0f)
                    path.q(12.0f, 2.21f)
                    path.m(0.0f, -0.45f, -0.54f, -0.67f, -0.85f, -0.35f)
                    path.r(-2.8f, 2.79f)
                    path.m(-0.2f, 0.2f, -0.2f, 0.51f, 0.0f, 0.71f)
                    path.r(2.79f, 2.79f)
                    path.m(0.32f, 0.31f, 0.86f, 0.09f, 0.86f, -0.36f)
                    path.q(12.0f, 6.0f)
                    path.m(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f)
                    path.m(0.0f, 0.79f, -0.15f, 1.56f, -0.44f, 2.25f)
                    path.m(-0.15f, 0.36f, -0.04f, 0.77f, 0.23f, 1.04f)
                    path.m(0.51f, 0.51f, 1.37f, 0.33f, 1.64f, -0.34f)
                    path.m(0.37f, -0.91f, 0.57f, -1.91f, 0.57f, -2.95f)
                    path.m(0.0f, -4.42f, -3.58f, -8.0f, -8.0f, -8.0f)
                    path.k()
                    path.s(12.0f, 18.0f)
                    path.m(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                    path.m(0.0f, -0.79f, 0.15f, -1.56f, 0.44f, -2.25f)
                    path.m(0.15f, -0.36f, 0.04f, -0.77f, -0.23f, -1.04f)
                    path.m(-0.51f, -0.51f, -1.37f, -0.33f, -1.64f, 0.34f)
                    path.l(4.2f, 9.96f, 4.0f, 10.96f, 4.0f, 12.0f)
                    path.m(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                    path.x(1.79f)
                    path.m(0.0f, 0.45f, 0.54f, 0.67f, 0.85f, 0.35f)
                    path.r(2.79f, -2.79f)
                    path.m(0.2f, -0.2f, 0.2f, -0.51f, 0.0f, -0.71f)
                    path.r(-2.79f, -2.79f)
                    path.m(-0.31f, -0.31f, -0.85f, -0.09f, -0.85f, 0.36f)
                    path.q(12.0f, 18.0f)
                    path.k()
                    // Adds the finished path list a_5 to the builder with the fill. b() then
                    // produces the value stored in ma.a_2.g.
                    androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill)
                    syncIcon = builder.b()
                    ma.a_2.g = syncIcon
                }
                // Draws the icon with the literal color from g0_2.e, which is the same color the
                // subtitle text uses below.
                androidx.compose.material3.e3_2.b(
                    syncIcon,
                    null,
                    null,
                    androidx.compose.ui.graphics.g0_2.e(4279351457L),
                    p1,
                    3120,
                    4
                )
                // Opens an inner column with arrangement k_2.c and alignment b_2.m inside the row,
                // after the icon. The two texts therefore sit in a single child of the row.
                val columnPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.c,
                    androidx.compose.ui.b_2.m,
                    p1,
                    0
                )
                // Captures a second hash and local map for the inner node. The inner node uses the
                // same nodeFactory and setters as the row, in the same order.
                val hash2 = composerImpl.P
                val localMap2 = composerImpl.m()
                val columnMod = androidx.compose.ui.a_2.c(p1, Modifier)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(p1, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(p1, localMap2, setLocalMap)
                if (composerImpl.O || composerImpl.I() != hash2) {
                    androidx.activity.b_2.y(hash2, composerImpl, hash2, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(p1, columnMod, setModifier)
                val fontWeight = androidx.compose.ui.text.font.s.f
                val typographyLocal = p8_2.a
                // The title uses typography field l with weight s.f and sets no explicit color.
                val titleStyle = ((p1 as androidx.compose.runtime.o_2).k(typographyLocal) as n8_2).l
                r7_2.b(
                    title, null, 0L, 0L, null, fontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, p1, 196608, 0, 65502
                )
                // The subtitle uses size 10 and the same fixed color as the icon.
                val subtitleSize = com.google.firebase.b_2.y(10)
                val subtitleColor = androidx.compose.ui.graphics.g0_2.e(4279351457L)
                r7_2.b(
                    subtitle, null, subtitleColor, subtitleSize, null, fontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, p1, 200064, 0, 131026
                )
                // The first q(true) closes the inner column and the second closes the row.
                // Dropping either leaves an opened node unmatched.
                composerImpl.q(true)
                composerImpl.q(true)
            }

            7 -> {
                if ((p2 and 3) == 2) {
                    val composerImpl = p1 as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return
                    }
                }
                // Same row-plus-column structure as variant 6, but the icon comes from ya.l_2.u().
                // Both the icon and the subtitle take colors from the composer's p0_2 value
                // instead of a literal.
                val modifierR = androidx.compose.foundation.layout.b_2.r(Modifier, 12)
                val rowPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.g(8),
                    androidx.compose.ui.b_2.k,
                    p1,
                    54
                )
                val composerImpl = p1 as androidx.compose.runtime.o_2
                val hash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(p1, modifierR)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.d_2.U(p1, rowPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.d_2.U(p1, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != hash) {
                    androidx.activity.b_2.y(hash, composerImpl, hash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.d_2.U(p1, materialized, setModifier)
                // The icon is fetched on every invocation; this branch does no caching.
                val icon = ya.l_2.u()
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                androidx.compose.material3.e3_2.b(
                    icon,
                    null,
                    null,
                    (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).a,
                    p1,
                    48,
                    4
                )
                val columnPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.c,
                    androidx.compose.ui.b_2.m,
                    p1,
                    0
                )
                val hash2 = composerImpl.P
                val localMap2 = composerImpl.m()
                val columnMod = androidx.compose.ui.a_2.c(p1, Modifier)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(p1, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(p1, localMap2, setLocalMap)
                if (composerImpl.O || composerImpl.I() != hash2) {
                    androidx.activity.b_2.y(hash2, composerImpl, hash2, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(p1, columnMod, setModifier)
                val fontWeight = androidx.compose.ui.text.font.s.f
                // Reads typography field l for the title, as variant 6 does, with weight s.f.
                val titleStyle = (composerImpl.k(p8_2.a) as n8_2).l
                r7_2.b(
                    title, null, 0L, 0L, null, fontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, p1, 196608, 0, 65502
                )
                val subtitleSize = com.google.firebase.b_2.y(10)
                val subtitleColor = (composerImpl.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s
                r7_2.b(
                    subtitle, null, subtitleColor, subtitleSize, null, fontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, p1, 199680, 0, 131026
                )
                // Closes the inner column, then the outer row, matching the two W() calls.
                composerImpl.q(true)
                composerImpl.q(true)
            }

            8 -> {
                if ((p2 and 3) == 2) {
                    val composerImpl = p1 as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return
                    }
                }
                // contentPadding is applied on both axes and itemSpacing sets the column spacing.
                // Both come from GuideDimens rather than literals.
                val padding = GuideDimens.contentPadding
                val modifierS = androidx.compose.foundation.layout.b_2.s(Modifier, padding, padding)
                val topArrangement = androidx.compose.foundation.layout.k_2.a
                val columnPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.g(GuideDimens.itemSpacing),
                    androidx.compose.ui.b_2.m,
                    p1,
                    6
                )
                val composerImpl = p1 as androidx.compose.runtime.o_2
                val hash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(p1, modifierS)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(p1, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(p1, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != hash) {
                    androidx.activity.b_2.y(hash, composerImpl, hash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(p1, materialized, androidx.compose.ui.node.g_2.d)
                val typographyLocal = p8_2.a
                // The title uses typography field o and color field s, and passes 2 and 1 in the
                // same slots as variant 3's subtitle. The subtitle uses field h with weight s.e.
                val titleStyle = (composerImpl.k(typographyLocal) as n8_2).o
                val titleColor = (composerImpl.k(androidx.compose.material3.r0_2.a) as androidx.compose.material3.p0_2).s
                r7_2.b(
                    title, null, titleColor, 0L, null, null, null, 0L, null, null,
                    0L, 2, false, 1, 0, null, titleStyle, p1, 0, 3120, 55290
                )
                val subtitleStyle = (composerImpl.k(typographyLocal) as n8_2).h
                val fontWeight = androidx.compose.ui.text.font.s.e
                r7_2.b(
                    subtitle, null, 0L, 0L, null, fontWeight, null, 0L, null, null,
                    0L, 2, false, 1, 0, null, subtitleStyle, p1, 196608, 3120, 55262
                )
                // Closes the column opened after W().
                composerImpl.q(true)
            }

            9 -> {
                // Delegates to ScreenComposables with the same argument pattern as variant 0.
                ScreenComposables.SectionHeader(title, subtitle, p1, androidx.compose.runtime.d_2.Z(1))
            }

            10 -> {
                // Delegates to ScreenRows with the same argument pattern as variant 0.
                ScreenRows.InfoRow(title, subtitle, p1, androidx.compose.runtime.d_2.Z(1))
            }

            else -> {
                // Catch-all for any varient outside 0 to 10, so an out-of-range value never throws
                // in this method.
                ScreenComposables.LabelValueText(title, subtitle, p1, androidx.compose.runtime.d_2.Z(1))
            }
        }
    }
}
