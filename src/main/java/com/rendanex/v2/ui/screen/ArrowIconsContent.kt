/*
 * Draws a row holding a tinted, labelled icon, a divider, a down arrow with downLabel, another
 * divider and an up arrow with upLabel. The constructor chosen fixes kind: the four-argument one
 * gives 1, which draws the row here. The two five-argument overloads give 2 and 0, which pass the
 * same four values with the composer to ScreenComposables.renderInfoCard or
 * KeepAliveGuideScreen.InfoRow. Both arrow vectors are built on first use and kept in static
 * fields, so every instance and every later composition reuses them.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

/**
 * Row of a labelled icon followed by download and upload arrows.
 * [kind] 1 draws the row; 0 and 2 re-run the owning composables on recomposition.
 */
class ArrowIconsContent : Function2<Any?, Any?, Any?> {
    /**
     * Set by the constructor and never changed; invoke branches on it on every call.
     */
    val kind: Int
    val label: String
    val tint: Long
    val downLabel: String
    val upLabel: String

    /**
     * Only this constructor yields kind 1, the one that draws the row itself.
     */
    constructor(label: String, tint: Long, downLabel: String, upLabel: String) {
        kind = 1
        this.label = label
        this.tint = tint
        this.downLabel = downLabel
        this.upLabel = upLabel
    }

    /**
     * p1 is cast to Composer. Only kind 1 reads p2, so kinds 0 and 2 ignore the change bits and
     * never skip.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                // The argument order differs from the constructor that set kind 0: tint goes
                // second and the composer third, ahead of the three strings.
                KeepAliveGuideScreen.InfoRow(
                    androidx.compose.runtime.d_2.Z(1),
                    this.tint,
                    composer,
                    this.label,
                    this.downLabel,
                    upLabel
                )
            }

            1 -> {
                val composer = p1 as Composer
                // Skips the whole row when the low two bits of p2 equal 2 and the composer can
                // skip, for example with p2 = 2.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val spacing = c9.c_2.d
                // c9.c_2.d supplies both the horizontal padding and the spacing between items, so
                // changing it changes both.
                val rowModifier = androidx.compose.foundation.layout.b_2.s(Modifier, spacing, 8f)
                val centerVertically = androidx.compose.ui.b_2.k
                val rowPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.g(spacing), centerVertically, composer, 48
                )
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // Opens the row node; the three icon labels and two dividers below become its
                // children until endNode closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.d_2.U(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // As elsewhere, the key hash is applied only on insertion or when it differs from
                // the remembered one.
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    composer.updateRememberedValue(rowHash)
                    composer.apply(rowHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, rowMaterialized, ComposeUiNode.SetModifier)
                val labelIcon = com.bumptech.glide.d_2.L()
                // The stored Long tint is wrapped on each pass and given only to the first icon;
                // both arrows get null.
                val tintColor = androidx.compose.ui.graphics.w_2(this.tint)
                ScreenComposables.IconLabel(labelIcon, this.label, tintColor, composer, 0, 0)
                ScreenComposables.ItemDivider(composer, 0)
                // Icon vectors are built once and cached
                var arrowDownward = com.bumptech.glide.c_2.j
                // The vector is built only while this static field is null. Because the field is
                // not tied to any instance, all instances share one vector once it is set.
                if (arrowDownward == null) {
                    val builder = androidx.compose.ui.graphics.vector.e_2(
                        "Rounded.ArrowDownward",
                        24f, 24f, 24f, 24f, 0L, 0, false, 96
                    )
                    val fill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                    val path = androidx.compose.animation.core.i1_2(1)
                    path.s(11f, 5f)
                    path.x(11.17f)
                    path.r(-4.88f, -4.88f)
                    path.m(-0.39f, -0.39f, -1.03f, -0.39f, -1.42f, 0f)
                    path.m(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
                    path.r(6.59f, 6.59f)
                    path.m(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0f)
                    path.r(6.59f, -6.59f)
                    path.m(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
                    path.m(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0f)
                    path.q(13f, 16.17f)
                    path.w(5f)
                    path.m(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                    path.u(-1f, 0.45f, -1f, 1f)
                    path.k()
                    androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill)
                    arrowDownward = builder.b()
                    // Storing the result makes later passes skip the builder entirely.
                    com.bumptech.glide.c_2.j = arrowDownward
                }
                ScreenComposables.IconLabel(arrowDownward, this.downLabel, null, composer, 0, 4)
                ScreenComposables.ItemDivider(composer, 0)
                // Same caching rule as the down arrow, using a separate static field.
                var arrowUpward = com.google.firebase.b_2.c
                if (arrowUpward == null) {
                    val builder = androidx.compose.ui.graphics.vector.e_2(
                        "Rounded.ArrowUpward",
                        24f, 24f, 24f, 24f, 0L, 0, false, 96
                    )
                    val fill = androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b)
                    val path = androidx.compose.animation.core.i1_2(1)
                    path.s(13f, 19f)
                    path.w(7.83f)
                    path.r(4.88f, 4.88f)
                    path.m(0.39f, 0.39f, 1.03f, 0.39f, 1.42f, 0f)
                    path.m(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
                    path.r(-6.59f, -6.59f)
                    path.m(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0f)
                    path.r(-6.6f, 6.58f)
                    path.m(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
                    path.m(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0f)
                    path.q(11f, 7.83f)
                    path.w(19f)
                    path.m(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                    path.u(1f, -0.45f, 1f, -1f)
                    path.k()
                    androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill)
                    arrowUpward = builder.b()
                    com.google.firebase.b_2.c = arrowUpward
                }
                ScreenComposables.IconLabel(arrowUpward, upLabel, null, composer, 0, 4)
                // Closes the row node opened above; it must come after every child call.
                composer.endNode()
            }

            else -> {
                val composer = p1 as Composer
                // Kind 2 passes the same arguments in the same order as kind 0, but to
                // renderInfoCard.
                ScreenComposables.renderInfoCard(
                    androidx.compose.runtime.d_2.Z(1),
                    this.tint,
                    composer,
                    this.label,
                    this.downLabel,
                    upLabel
                )
            }
        }
        return Unit
    }

    // The trailing int only selects this overload.
    @Suppress("UNUSED_PARAMETER")
    constructor(label: String, tint: Long, downLabel: String, upLabel: String, marker: Int) {
        // Kind 2 routes invoke to ScreenComposables.renderInfoCard; the marker is not stored.
        kind = 2
        this.label = label
        this.tint = tint
        this.downLabel = downLabel
        this.upLabel = upLabel
    }

    // The trailing int only selects this overload.
    @Suppress("UNUSED_PARAMETER")
    constructor(label: String, downLabel: String, upLabel: String, tint: Long, marker: Int) {
        // Kind 0 routes invoke to KeepAliveGuideScreen.InfoRow. Here tint comes last in the
        // parameter list, unlike in the other two constructors.
        kind = 0
        this.label = label
        this.downLabel = downLabel
        this.upLabel = upLabel
        this.tint = tint
    }
}
