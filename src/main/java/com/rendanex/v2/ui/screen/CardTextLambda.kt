/*
 * Renders one of three card layouts from a title, a subtitle and a click action, chosen by the
 * integer mode that is fixed at construction. The first constructor always sets mode 1. In that
 * mode invoke builds the card inline: a row holds a weighted column with the title and subtitle
 * text, followed by a rounded surface that is given onClick. The second constructor takes mode
 * from its caller. Mode 0 delegates to SecurityScreen.ActionCard and any other value delegates to
 * CardItems.InfoCard, both with the same three fields. invoke expects a Composer as its first
 * argument and, in mode 1, an Int as its second, and it always returns Unit.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.r7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import logging.AppLogger
import functions.NoArgAction
import functions.TwoArgAction
import shape.ShapeFactory
import format.NameFormatter

/**
 * The four public fields are vals set once in a constructor, so every call of invoke renders the
 * same text and action.
 */
class CardTextLambda : TwoArgAction {
    /**
     * Selects the branch in invoke: 0 goes to ActionCard, 1 to the inline row layout, and any
     * other value to InfoCard.
     */
    @JvmField
    val mode: Int

    @JvmField
    val title: String

    @JvmField
    val subtitle: String

    @JvmField
    val onClick: NoArgAction

    /**
     * Mode is always 1 here, whatever the arguments, so cards built this way always use the inline
     * layout.
     */
    constructor(onClick: NoArgAction, title: String, subtitle: String) {
        mode = 1
        this.onClick = onClick
        this.title = title
        this.subtitle = subtitle
    }

    /**
     * Here the argument order differs from the first constructor: onClick comes third, after both
     * strings.
     */
    constructor(title: String, subtitle: String, onClick: NoArgAction, changed: Int, mode: Int) {
        this.mode = mode
        this.title = title
        this.subtitle = subtitle
        this.onClick = onClick
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = o as Composer
                // Both delegating branches ignore o1 and pass the value from d_2.Z(1) as their
                // last argument.
                val changed = androidx.compose.runtime.d_2.Z(1)
                SecurityScreen.ActionCard(title, subtitle, onClick, composer, changed)
            }
            1 -> {
                val composer = o as Composer
                // The early branch runs only when the low two bits of o1 equal 2 (o1 = 6 gives 6
                // and 3 = 2) and z() returns true; o1 = 1 or 3 always builds the row.
                if (((o1 as Int) and 3) == 2 && (composer as ComposerImpl).z()) {
                    (composer as ComposerImpl).M()
                } else {
                    // Outer layout node holding the text column and the clickable surface.
                    val rowModifier = androidx.compose.foundation.layout.b_2.r(androidx.compose.foundation.layout.z1_2.a, 12f)
                    val rowPolicy = androidx.compose.foundation.layout.t1.b(
                        androidx.compose.foundation.layout.k_2.g,
                        androidx.compose.ui.b_2.k, composer, 54
                    )
                    val node = composer as ComposerImpl
                    // The key hash is read before the node steps so that the later comparison with
                    // node.I() uses this earlier value.
                    val rowKeyHash = node.P
                    val rowLocals = node.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val constructor = androidx.compose.ui.node.g_2.b
                    node.W()
                    // node.O picks between node.l(constructor) and node.e0(); the U calls after it
                    // run in both cases.
                    if (node.O) {
                        node.l(constructor)
                    } else {
                        node.e0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.d_2.U(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.d_2.U(composer, rowLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key-hash setter runs when node.O is true or when node.I() differs from
                    // rowKeyHash.
                    if (node.O || node.I() != rowKeyHash) {
                        androidx.activity.b_2.y(rowKeyHash, node, rowKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.d_2.U(composer, rowMaterialized, setModifier)
                    val spacing = 2f
                    // The same 2f spacing separates the two texts and is later passed to the
                    // surface call.
                    val columnArrangement = androidx.compose.foundation.layout.k_2.g(spacing)
                    val weight = 1.0f
                    // With weight fixed at 1.0 the check passes, and because 1.0 is below
                    // Float.MAX_VALUE the clamp passes it on unchanged.
                    if (!(weight > 0.0)) {
                        AppLogger.invalidArgument(
                            NameFormatter.concat("invalid weight ", weight, "; must be greater than zero")
                        )
                        return null
                    }
                    val element = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    val columnPolicy = androidx.compose.foundation.layout.s.a(
                        columnArrangement,
                        androidx.compose.ui.b_2.m, composer, 6
                    )
                    // The column repeats the row's node sequence with its own key hash, locals and
                    // weight modifier, and it reuses the setters captured for the row.
                    val columnKeyHash = node.P
                    val columnLocals = node.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, element)
                    node.W()
                    if (node.O) {
                        node.l(constructor)
                    } else {
                        node.e0()
                    }
                    androidx.compose.runtime.d_2.U(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.d_2.U(composer, columnLocals, setLocals)
                    if (node.O || node.I() != columnKeyHash) {
                        androidx.activity.b_2.y(columnKeyHash, node, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.d_2.U(composer, columnMaterialized, setModifier)
                    val fontSize = com.google.firebase.b_2.y(10)
                    val localColors = androidx.compose.material3.r0_2.a
                    // The title takes field s of the color scheme read through r0_2.a, while the
                    // subtitle passes 0L in that position.
                    val titleColor = (node.k(localColors) as androidx.compose.material3.p0_2).s
                    val fontWeight = androidx.compose.ui.text.font.s.f
                    r7_2.b(
                        title, null, titleColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199680, 0, 131026
                    )
                    // The subtitle shares the font weight but passes 2 and 1 where the title
                    // passes 0 and 0.
                    r7_2.b(
                        subtitle, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        null, composer, 196608, 3120, 120798
                    )
                    // Each of the two node setups above is matched by one node.q(true): this one
                    // after the two texts and the other after the surface.
                    node.q(true)
                    // The surface uses a 10f rounded shape and field p of the same color scheme.
                    // onClick goes in through foundation.f.i on plain Modifier, and the content
                    // comes from SecurityScreen.actionButtonContent.
                    val shape = ShapeFactory.rounded(10f)
                    val surfaceColor = (node.k(localColors) as androidx.compose.material3.p0_2).p
                    androidx.compose.material3.x6_2.a(
                        androidx.compose.foundation.f.i(7, Modifier, null, onClick, false),
                        shape, surfaceColor, 0L, 0.0f, spacing, null, SecurityScreen.actionButtonContent, composer,
                        12779520, 88
                    )
                    node.q(true)
                }
            }
            else -> {
                val composer = o as Composer
                val changed = androidx.compose.runtime.d_2.Z(1)
                CardItems.InfoCard(title, subtitle, onClick, composer, changed)
            }
        }
        // Every branch ends here with Unit, the skip path included.
        return Unit
    }
}
