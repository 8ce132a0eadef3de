/*
 * Supplies one composable lambda object for the surf traffic card, in one of two roles chosen by
 * the constructor. Mode 0 passes its captured arguments to ScreenComposables.SurfTrafficCard. Mode
 * 1 builds a column with two rows: downlink and uplink items separated by a coloured box, then the
 * up and down traffic totals as short sizes. Both roles share the two Any fields: downlinkBps and
 * uplinkBps hold a MainUiState and a NinjaV2SurfState in mode 0 but snapshot states in mode 1, and
 * invoke casts them to match the mode. Each node group opened with W() is closed by q(true) in
 * reverse order of opening.
 */
package com.rendanex.v2.ui.screen

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.n8_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r7_2
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import dimens.GuideDimens
import functions.NoArgAction
import functions.TwoArgAction

/**
 * Composable body for the surf traffic card.
 * Mode 0 restarts the whole card; mode 1 draws the downlink/uplink rows and the traffic totals.
 */
class NetworkSpeedContent : TwoArgAction {
    /**
     * Chooses the branch in invoke; 0 comes from the UI-state constructor and 1 from the
     * snapshot-state constructor.
     */
    @JvmField
    val mode: Int

    @JvmField
    val context: Context

    /**
     * Downlink rate, turned into text by formatBytesPerSecond for the left item.
     */
    @JvmField
    val down: Long

    /**
     * Holds a MainUiState in mode 0 and a snapshot state in mode 1; a value of the wrong type
     * makes the cast in invoke throw ClassCastException.
     */
    @JvmField
    val downlinkBps: Any

    /**
     * Uplink rate, turned into text by formatBytesPerSecond for the right item.
     */
    @JvmField
    val up: Long

    /**
     * Mirrors downlinkBps: a NinjaV2SurfState in mode 0 and the uplink snapshot state in mode 1.
     */
    @JvmField
    val uplinkBps: Any

    /**
     * Downlink total for the totals row; negative values are shown as zero.
     */
    @JvmField
    val downKb: Long

    /**
     * Uplink total for the totals row, clamped at zero in the same way.
     */
    @JvmField
    val upKb: Long

    /**
     * Passing snapshot states in the third and fifth positions selects mode 1, the branch that
     * draws the rows.
     */
    constructor(
        context: Context,
        down: Long,
        downlinkBps: androidx.compose.runtime.snapshots.o_2<Float>,
        up: Long,
        uplinkBps: androidx.compose.runtime.snapshots.o_2<Float>,
        downKb: Long,
        upKb: Long,
    ) {
        mode = 1
        this.context = context
        this.down = down
        this.downlinkBps = downlinkBps
        this.up = up
        this.uplinkBps = uplinkBps
        this.downKb = downKb
        this.upKb = upKb
    }

    /**
     * Passing the UI state objects selects mode 0; the fields keep their mode 1 names but hold
     * different types.
     */
    constructor(
        context: Context,
        downlinkBps: MainUiState,
        uplinkBps: NinjaV2SurfState,
        down: Long,
        up: Long,
        downKb: Long,
        upKb: Long,
        flags: Int,
    ) {
        mode = 0
        this.context = context
        this.downlinkBps = downlinkBps
        this.uplinkBps = uplinkBps
        this.down = down
        this.up = up
        this.downKb = downKb
        this.upKb = upKb
    }

    override fun invoke(composerArg: Any?, changed: Any?): Any {
        // Both shared fields are read once into locals and then cast in whichever branch runs.
        val second = uplinkBps
        val first = downlinkBps
        when (mode) {
            0 -> {
                val mainState = first as MainUiState
                val surfState = second as NinjaV2SurfState
                val composer = composerArg as androidx.compose.runtime.k_2
                // Mode 0 has no early-return check: it always calls SurfTrafficCard, with the
                // flags value that Z derives from a constant.
                val updatedFlags = androidx.compose.runtime.d_2.Z(577)
                ScreenComposables.SurfTrafficCard(
                    context, mainState, surfState, down, up, downKb, upKb, composer, updatedFlags
                )
                return Unit
            }

            else -> {
                val downState = first as androidx.compose.runtime.snapshots.o_2<Float>
                val upState = second as androidx.compose.runtime.snapshots.o_2<Float>
                val composer = composerArg as androidx.compose.runtime.k_2
                // Same early exit as elsewhere: if the low two bits of changed equal 2 and z() is
                // true, M() runs and nothing is drawn.
                if (((changed as Int) and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.o_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val columnPolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.k_2.c,
                    androidx.compose.ui.b_2.m,
                    composer,
                    0
                )
                val composerImpl = composer as androidx.compose.runtime.o_2
                // The column's key hash and local map are read before W() so they can be written
                // to the node that W() starts.
                val columnKeyHash = composerImpl.P
                val columnLocalMap = composerImpl.m()
                val next = androidx.compose.ui.n_2.a
                val columnModifier = androidx.compose.ui.a_2.c(composer, next)
                val nodeFactory = androidx.compose.ui.node.g_2.b as NoArgAction
                // The column group stays open until the last q(true), so both rows become its
                // children.
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                // The node setters are kept in locals because both rows below reuse them for their
                // own nodes.
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.d_2.U(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.d_2.U(composer, columnLocalMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.g as TwoArgAction
                if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                    androidx.activity.b_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.d_2.U(composer, columnModifier, setModifier)

                // Row with the downlink and uplink items
                val fillModifier = androidx.compose.foundation.layout.z1_2.a as FillElement
                // One horizontal spacing value both pads the row and separates its children.
                val horizontalSpacing = GuideDimens.horizontalSpacing
                val rowModifier = androidx.compose.foundation.layout.b_2.s(
                    fillModifier, horizontalSpacing, GuideDimens.verticalSpacing
                )
                val rowArrangement = androidx.compose.foundation.layout.k_2.g(horizontalSpacing)
                val centerVertically = androidx.compose.ui.b_2.k
                // The row is centred vertically with b_2.k and spaced by the same horizontal
                // spacing.
                val rowPolicy = androidx.compose.foundation.layout.t1.b(rowArrangement, centerVertically, composer, 48)
                val rowKeyHash = composerImpl.P
                val rowLocalMap = composerImpl.m()
                val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, rowLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                    androidx.activity.b_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, rowMaterialized, setModifier)

                val rowScope = androidx.compose.foundation.layout.w1_2.a
                // Both items get weight 1.0 with fill set, so they split evenly the width left
                // over after the box between them and the spacing.
                val downlinkModifier = rowScope.a(next, 1.0f, true)
                val downlinkTitle = com.bumptech.glide.d_2.X(composer, R.string.v2_surf_downlink)
                val context = context
                val downlinkValue = ScreenComposables.formatBytesPerSecond(context, down)
                val colorSchemeLocal = androidx.compose.material3.r0_2.a
                val themeComposer = composer as androidx.compose.runtime.o_2
                // The downlink item takes its accent from the colour scheme's a entry, and the
                // uplink item uses the j entry.
                ScreenComposables.TitledListItem(
                    downlinkModifier, downlinkTitle, downlinkValue, downState,
                    (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).a, composer, 3072
                )
                // The box between the items has no content, only a sized modifier with a
                // background from the scheme's B entry, so it appears as a visible divider.
                androidx.compose.foundation.layout.n_2.a(
                    androidx.compose.foundation.f.e(
                        androidx.compose.foundation.layout.z1_2.m(next, 0.5f, 56),
                        (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).B,
                        androidx.compose.ui.graphics.g0_2.a
                    ),
                    composer,
                    0
                )
                ScreenComposables.TitledListItem(
                    rowScope.a(next, 1.0f, true),
                    com.bumptech.glide.d_2.X(composer, R.string.v2_surf_uplink),
                    ScreenComposables.formatBytesPerSecond(context, up),
                    upState,
                    (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).j,
                    composer,
                    3072
                )
                // Closes the first row, so the totals row that follows is another child of the
                // column.
                composerImpl.q(true)

                com.bumptech.glide.d_2.f(0, composer, 6, 0)

                // Row with the traffic totals
                val totalsModifier = androidx.compose.foundation.layout.b_2.s(fillModifier, horizontalSpacing, 10f)
                val totalsPolicy = androidx.compose.foundation.layout.t1.b(
                    androidx.compose.foundation.layout.k_2.g,
                    centerVertically,
                    composer,
                    54
                )
                val totalsKeyHash = composerImpl.P
                val totalsLocalMap = composerImpl.m()
                val totalsMaterialized = androidx.compose.ui.a_2.c(composer, totalsModifier)
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, totalsPolicy, setMeasurePolicy)
                androidx.compose.runtime.d_2.U(composer, totalsLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.I() != totalsKeyHash) {
                    androidx.activity.b_2.y(totalsKeyHash, composerImpl, totalsKeyHash, setKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, totalsMaterialized, setModifier)

                // coerceAtLeast clamps negatives: downKb of -5 becomes 0 and prints as a zero
                // size, while positive counts go to Formatter.formatShortFileSize unchanged and
                // are formatted for the context's locale.
                val stringValue = "\u2193 " + Formatter.formatShortFileSize(
                    /* context = */ context,
                    /* bytes = */ downKb.coerceAtLeast(0L)
                )
                val typographyLocal = p8_2.a
                val downStyle = (themeComposer.k(typographyLocal) as n8_2).n
                // Both totals use typography entry n and colour entry s, so they differ only in
                // their prefix and value.
                r7_2.b(
                    stringValue, null, (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, downStyle, composer, 0, 0, 65530
                )
                // The uplink total follows the same path: it is clamped at zero, formatted, and
                // given its own prefix.
                val stringValue2 = "\u2191 " + Formatter.formatShortFileSize(
                    /* context = */ context,
                    /* bytes = */ upKb.coerceAtLeast(0L)
                )
                val upStyle = (themeComposer.k(typographyLocal) as n8_2).n
                r7_2.b(
                    stringValue2, null, (themeComposer.k(colorSchemeLocal) as androidx.compose.material3.p0_2).s, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, upStyle, composer, 0, 0, 65530
                )
                // The first q(true) closes the totals row and the second closes the column opened
                // at the start; dropping either would leave the groups unbalanced.
                composerImpl.q(true)
                composerImpl.q(true)
                return Unit
            }
        }
    }
}
