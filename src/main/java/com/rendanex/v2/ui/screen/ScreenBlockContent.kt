/*
 * Implements one callable for several small screen pieces, selected by the kind field. Kinds 0, 2,
 * 3 and any unknown value delegate to ComposeScreens helpers with title and action, and kind 1
 * passes a LabelContent label to e_2.n. Kinds 4 and 5 work together: kind 4 lays out a column
 * holding a full-width x6_2 surface and a thin line, and builds a new instance of kind 5 as the
 * surface's content. Kind 5 then draws the icon button and the title in a box. Instances are
 * immutable once constructed.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.r7_2
import app.ui.compose.LabelContent

class ScreenBlockContent : (Any?, Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val title: String
    @JvmField val action: () -> Any?

    /**
     * Stores its arguments as given, so the last argument is the kind used by invoke.
     */
    constructor(action: () -> Any?, title: String, kind: Int) {
        this.kind = kind
        this.action = action
        this.title = title
    }

    /**
     * In this form the stored kind comes from the last argument, state; the third argument, kind,
     * is not stored anywhere.
     */
    constructor(title: String, action: () -> Any?, kind: Int, state: Int) {
        this.kind = state
        this.title = title
        this.action = action
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        // Kinds 0, 2 and 3 return through the final return after delegating. Kinds 1, 4 and 5
        // return inside their own branches.
        when (kind) {
            0 -> ComposeScreens.TitledActionButton(title, action, p1 as androidx.compose.runtime.k_2,
                androidx.compose.runtime.d_2.Z(1))
            1 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                // Content is emitted only unless the low two bits of p2 are 2 and z() is true; in
                // that case only M() runs.
                if (((p2 as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    (composer as androidx.compose.runtime.o_2).M()
                } else {
                    // The title is wrapped in LabelContent with selector 2 under the fixed key
                    // -797354689, and becomes the label argument of the e_2.n call that receives
                    // the action.
                    val label = androidx.compose.runtime.internal.g_2.b(-797354689, LabelContent(title, 2), composer)
                    androidx.compose.material3.e_2.n(action, null, false, null, null, null, null, null, null, label,
                        composer, 805306368, 510)
                }
                return unit
            }
            2 -> ComposeScreens.renderActionButton(title, action, p1 as androidx.compose.runtime.k_2,
                androidx.compose.runtime.d_2.Z(1))
            3 -> ComposeScreens.showActionButton(title, action, p1 as androidx.compose.runtime.k_2,
                androidx.compose.runtime.d_2.Z(1))
            4 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    (composer as androidx.compose.runtime.o_2).M()
                    // Kind 4 returns here without building the column when the same p2 and z()
                    // test passes.
                    return unit
                }
                // Bar surface followed by a thin line below it.
                val columnPolicy = androidx.compose.foundation.layout.s.a(androidx.compose.foundation.layout.k_2.c,
                    androidx.compose.ui.b_2.m, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.o_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.n_2.a)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    androidx.activity.b_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, columnModifier, androidx.compose.ui.node.g_2.d)
                val fillMaxWidth: FillElement = androidx.compose.foundation.layout.z1_2.a
                val colorScheme = androidx.compose.material3.r0_2.a
                androidx.compose.material3.x6_2.a(fillMaxWidth, null,
                    (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).p, 0L, 0.0f, 0f, null,
                    androidx.compose.runtime.internal.g_2.b(1979099986, ScreenBlockContent(action, title, 5), composer),
                    composer, 12779526, 90)
                // The line uses the same z1_2.c sizing call as the spacers, given 0.5f, together
                // with colour B from the colour scheme passed with 0.5f and the g0_2.a shape.
                androidx.compose.foundation.layout.n_2.a(
                    androidx.compose.foundation.f.e(
                        androidx.compose.foundation.layout.z1_2.c(fillMaxWidth, 0.5f),
                        androidx.compose.ui.graphics.w_2.b(0.5f,
                            (composerImpl.k(colorScheme) as androidx.compose.material3.p0_2).B),
                        androidx.compose.ui.graphics.g0_2.a),
                    composer, 0)
                // Closes the column only after both the surface and the line, so the line always
                // sits below the bar.
                composerImpl.q(true)
                return unit
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.k_2
                if (((p2 as Int) and 3) == 2 && (composer as androidx.compose.runtime.o_2).z()) {
                    (composer as androidx.compose.runtime.o_2).M()
                    return unit
                }
                // Title row: icon button and title text inside a box.
                val modifier = androidx.compose.ui.n_2.a
                // The box is padded by 8 and 10 on top of the result of b_2.x applied to the plain
                // modifier.
                val boxModifier = androidx.compose.foundation.layout.b_2.s(androidx.compose.foundation.layout.b_2.x(modifier),
                    8f, 10f)
                val boxPolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.e, false)
                val composerImpl = composer as androidx.compose.runtime.o_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.d_2.U(composer, boxPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.d_2.U(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    androidx.activity.b_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.d_2.U(composer, materialized, androidx.compose.ui.node.g_2.d)
                // The button is placed at the b_2.d alignment within the box, while the title text
                // is drawn using the box policy's b_2.e alignment.
                val buttonModifier = androidx.compose.foundation.layout.q_2.a.a(modifier, androidx.compose.ui.b_2.d)
                val iconContent = ScreenLambdas.iconButtonContent
                // The button reuses the shared ScreenLambdas.iconButtonContent, and the box's
                // action is its handler.
                androidx.compose.material3.e_2.j(action, buttonModifier, false, null, null, iconContent, composer, 196608, 28)
                val fontWeight = androidx.compose.ui.text.font.s.e
                // The title is size 17 with weight s.e, which sets it apart from the helpers'
                // defaults.
                val fontSize = com.google.firebase.b_2.y(17)
                r7_2.b(title, null, 0L, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131030)
                composerImpl.q(true)
                return unit
            }
            else -> ComposeScreens.TextSurface(title, action, p1 as androidx.compose.runtime.k_2,
                androidx.compose.runtime.d_2.Z(1))
        }
        return unit
    }
}
