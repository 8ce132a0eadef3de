/*
 * Holds a title, an amount and a highlighted flag and, on invoke, renders one of four rewards
 * summary layouts chosen by id. Ids 0 and 2 hand the three fields to RewardsSummary.SummaryCard
 * and SummaryLine, and any other id except 1 goes to RewardsStatus.StatusLine. Those three
 * branches ignore changedParam and pass a fixed mask from Z instead. Id 1, the only id the
 * three-argument constructor produces, builds a row inline: a rounded icon box, then a weighted
 * column with the title above the amount. The inline builder repeats one node sequence for each
 * child, and every node it opens is closed by a later q(true) in nested order.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import format.NameFormatter
import functions.TwoArgAction
import icons.TextUtils
import logging.AppLogger
import shape.CornerShapes

/**
 * Callers invoke it with a composer and a changed mask. The fields are fixed at construction and
 * read again on every invoke.
 */
class RewardsSummaryLambda : TwoArgAction {
    /**
     * Picks the branch in invoke. Values 0, 1 and 2 have their own branches, and every other
     * value, negative ones included, falls to StatusLine.
     */
    @JvmField val id: Int
    @JvmField val highlighted: Boolean
    @JvmField val title: String
    @JvmField val amount: String

    /**
     * Always sets id to 1, so instances built this way render the inline row layout.
     */
    constructor(title: String, amount: String, highlighted: Boolean) {
        this.id = 1
        this.highlighted = highlighted
        this.title = title
        this.amount = amount
    }

    /**
     * Takes the id explicitly. This is the only way to reach the SummaryCard, SummaryLine or
     * StatusLine branches.
     */
    constructor(title: String, amount: String, highlighted: Boolean, changed: Int, id: Int) {
        this.id = id
        this.title = title
        this.amount = amount
        this.highlighted = highlighted
    }

    override fun invoke(composerParam: Any?, changedParam: Any?): Any? {
        when (id) {
            0 -> {
                // The Kotlin cast throws ClassCastException if composerParam is not a k_2. The
                // same holds in every branch.
                val composer = composerParam as androidx.compose.runtime.k_2
                val changed = androidx.compose.runtime.d_2.Z(385)
                RewardsSummary.SummaryCard(title, amount, highlighted, composer, changed)
            }
            1 -> {
                val composer = composerParam as androidx.compose.runtime.k_2
                // Skip check. When the low two bits of the mask equal 2 and z() returns true, only
                // M() runs and nothing is emitted. For example, a mask of 6 gives 6 and 3 = 2 and
                // can skip, while a mask of 3 gives 3 and always builds the row.
                if (((changedParam as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    (composer as androidx.compose.runtime.o_2).M()
                } else {
                    val fill: FillElement = androidx.compose.foundation.layout.z1_2.a
                    // This one value drives the row's outer padding, the gap between its children
                    // and the icon box corner radius. Changing it moves all three together.
                    val spacing = 10f
                    val paddedModifier = androidx.compose.foundation.layout.b_2.r(fill, spacing)
                    val rowPolicy = androidx.compose.foundation.layout.t1.b(androidx.compose.foundation.layout.k_2.g(spacing),
                            androidx.compose.ui.b_2.k, composer, 54)
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    // Row node
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
                    val createNode = androidx.compose.ui.node.g_2.b
                    composerImpl.W()
                    // When O is true, a new node comes from l(createNode); otherwise e0() runs. In
                    // both cases the setters below then apply policy, locals, hash and modifier in
                    // that order.
                    if (composerImpl.O) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.e0()
                    }
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.d_2.U(composer, rowPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.d_2.U(composer, rowLocals, setLocals)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // The hash setter runs only when O is set or I() returns something other than
                    // the P value captured before W(). An unchanged position does not rewrite it.
                    if (composerImpl.O || composerImpl.I() != rowHash) {
                        androidx.activity.b_2.y(rowHash, composerImpl, rowHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.d_2.U(composer, rowModifier, setModifier)
                    // The box is sized 34 through z1_2.l and its corners are rounded with the
                    // spacing radius before the background below is layered on.
                    val iconBoxModifier = androidx.compose.ui.draw.f.b(androidx.compose.foundation.layout.z1_2.l(androidx.compose.ui.n_2.a,
                            34f), CornerShapes.rounded(spacing))
                    val colorSchemeLocal = androidx.compose.material3.r0_2.a
                    val themeComposer = composer as androidx.compose.runtime.o_2
                    // The background uses field p of the object read through colorSchemeLocal. The
                    // icon just after uses field a of the same object.
                    val iconBackground = androidx.compose.foundation.f.e(iconBoxModifier,
                            (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).p, androidx.compose.ui.graphics.g0_2.a)
                    val boxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.e,
                            false)
                    // Icon box node
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxModifier = androidx.compose.ui.a_2.c(composer, iconBackground)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, boxPolicy, setPolicy)
                    androidx.compose.runtime.d_2.U(composer, boxLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != boxHash) {
                        androidx.activity.b_2.y(boxHash, composerImpl, boxHash, setHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, boxModifier, setModifier)
                    androidx.compose.material3.e3_2.b(TextUtils.leadingIcon(), null, null,
                            (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).a, composer, 48, 4)
                    // Closes the icon box node. The text column opened next is a sibling of the
                    // box inside the row.
                    composerImpl.q(true)
                    val weight = 1.0f
                    // If the weight is not positive, this logs through AppLogger.fail and returns
                    // null instead of Unit. With the constant 1.0f the check passes.
                    if (!(1.0f > 0.0)) {
                        AppLogger.fail(NameFormatter.concat("invalid weight ", 1.0f, "; must be greater than zero"))
                        return null
                    }
                    // The weight is capped at Float.MAX_VALUE and fill is true. With weight 1.0f,
                    // the column takes the row space left after the icon box and the spacing gap.
                    val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE
                            else weight, true)
                    val columnPolicy = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.c,
                            androidx.compose.ui.b_2.m, composer, 0)
                    // Text column node
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, element)
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, columnPolicy, setPolicy)
                    androidx.compose.runtime.d_2.U(composer, columnLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != columnHash) {
                        androidx.activity.b_2.y(columnHash, composerImpl, columnHash, setHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, columnModifier, setModifier)
                    val semiBold = androidx.compose.ui.text.font.s.f
                    val titleColor: Long
                    // Each branch opens with its own S key and closes with q(false), so S and q
                    // stay paired whichever branch runs. Only the highlighted branch swaps scheme
                    // field w for a fixed color constant.
                    if (highlighted) {
                        composerImpl.S(-1302949216)
                        composerImpl.q(false)
                        titleColor = androidx.compose.ui.graphics.g0_2.e(4279351457L)
                    } else {
                        composerImpl.S(-1302947660)
                        titleColor = (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).w
                        composerImpl.q(false)
                    }
                    // The title uses the semibold weight and titleColor with no explicit style.
                    // The amount below takes its style from field l of the p8_2.a value and its
                    // color from scheme field s.
                    r7_2.b(title, null, titleColor, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            196608, 0, 131034)
                    val bodyStyle = (themeComposer.k(p8_2.a) as n8_2).l
                    val amountColor = (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s
                    r7_2.b(amount, null, amountColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer,
                            0, 0, 65530)
                    // The first q(true) closes the text column and the second closes the row
                    // opened at the start of this branch. These match the two W() calls still
                    // open.
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
                // Id 1 returns here, so the shared return below serves only the other branches.
                return Unit
            }
            2 -> {
                val composer = composerParam as androidx.compose.runtime.k_2
                val changed = androidx.compose.runtime.d_2.Z(1)
                RewardsSummary.SummaryLine(title, amount, highlighted, composer, changed)
            }
            else -> {
                val composer = composerParam as androidx.compose.runtime.k_2
                val changed = androidx.compose.runtime.d_2.Z(1)
                RewardsStatus.StatusLine(title, amount, highlighted, composer, changed)
            }
        }
        return Unit
    }
}
