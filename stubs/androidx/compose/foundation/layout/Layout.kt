/*
 * Compose stand-in (stubs/): foundation layouts. Row, Column and Box (real API, and the renamed
 * measure policies t1.b, s.a and n_2.e that the compiled-form code hands to its node calls) add a
 * layout node and nest what their content emits. Arrangements and alignments are plain values:
 * k_2 is Arrangement under its renamed name (a Start, b End, c Top, d Bottom, e Center,
 * f SpaceEvenly, g SpaceBetween / g(dp) spacedBy, h SpaceAround).
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.callSiteKey
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.UiNode
import androidx.compose.ui.unit.Dp

// ---- arrangements ----

object Arrangement {
    interface Horizontal
    interface Vertical
    interface HorizontalOrVertical : Horizontal, Vertical, i_2

    val Start: Horizontal = ArrangementValue("Start")
    val End: Horizontal = ArrangementValue("End")
    val Top: Vertical = ArrangementValue("Top")
    val Bottom: Vertical = ArrangementValue("Bottom")
    val Center: HorizontalOrVertical = ArrangementValue("Center")
    val SpaceEvenly: HorizontalOrVertical = ArrangementValue("SpaceEvenly")
    val SpaceBetween: HorizontalOrVertical = ArrangementValue("SpaceBetween")
    val SpaceAround: HorizontalOrVertical = ArrangementValue("SpaceAround")

    fun spacedBy(space: Dp): HorizontalOrVertical = ArrangementValue("spacedBy(${space.value})")
    fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = ArrangementValue("spacedBy(${space.value}, $alignment)")
    fun spacedBy(space: Dp, alignment: Alignment.Vertical): Vertical = ArrangementValue("spacedBy(${space.value}, $alignment)")
}

/** Arrangement.HorizontalOrVertical under its renamed name. */
interface i_2

data class ArrangementValue(val name: String) : Arrangement.HorizontalOrVertical {
    override fun toString() = name
}

/** Arrangement under its renamed name. */
object k_2 {
    @JvmField val a = Arrangement.Start as ArrangementValue
    @JvmField val b = Arrangement.End as ArrangementValue
    @JvmField val c = Arrangement.Top as ArrangementValue
    @JvmField val d = Arrangement.Bottom as ArrangementValue
    @JvmField val e = Arrangement.Center as ArrangementValue
    @JvmField val f = Arrangement.SpaceEvenly as ArrangementValue
    @JvmField val g = Arrangement.SpaceBetween as ArrangementValue
    @JvmField val h = Arrangement.SpaceAround as ArrangementValue

    /** spacedBy(dp) */
    @JvmStatic
    fun g(space: Any?): ArrangementValue = ArrangementValue("spacedBy(${space.dpValue()})")
}

// ---- measure policies of the compiled-form node calls ----

/** columnMeasurePolicy(arrangement, alignment, composer, flags) */
object s {
    @JvmStatic
    fun a(vararg args: Any?): MeasurePolicy = MeasurePolicy("Column", args.getOrNull(0), args.getOrNull(1))
}

/** rowMeasurePolicy(arrangement, alignment, composer, flags) */
object t1 {
    @JvmStatic
    fun b(vararg args: Any?): MeasurePolicy = MeasurePolicy("Row", args.getOrNull(0), args.getOrNull(1))
}

/** Box helpers: e = maybeCachedBoxMeasurePolicy(alignment, propagate), a = Box(modifier) with no content. */
object n_2 {
    @JvmStatic
    fun e(alignment: Any?, propagateMinConstraints: Boolean): MeasurePolicy = MeasurePolicy("Box", null, alignment)

    @JvmStatic
    fun a(modifier: Any?, composer: Any?, changed: Int) {
        val c = composer as androidx.compose.runtime.o_2
        c.emit(UiNode("Box").also { it.modifier = modifier.asModifier() })
    }
}

// ---- scopes ----

/** RowScope under its renamed name. */
interface v1_2

/** ColumnScope under its renamed name; u.a(modifier) is weight(1f) on a column child. */
interface u {
    companion object {
        @JvmStatic
        fun a(modifier: Any?): Modifier = modifier.asModifier() then LayoutWeightElement(1f, true)
    }
}

interface RowScope : v1_2 {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this then LayoutWeightElement(weight, fill)
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = this then AlignElement(alignment)
}

interface ColumnScope : u {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this then LayoutWeightElement(weight, fill)
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = this then AlignElement(alignment)
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = this then AlignElement(alignment)
}

/** RowScopeInstance under its renamed name; a(modifier, weight, fill) is weight. */
class w1_2 private constructor() : RowScope {
    fun a(modifier: Any?, weight: Float, fill: Boolean): Modifier = modifier.asModifier() then LayoutWeightElement(weight, fill)

    companion object {
        @JvmField val a = w1_2()
    }
}

internal object ColumnScopeInstance : ColumnScope

/** BoxScopeInstance under its renamed name; a(modifier, alignment) is align. */
class q_2 private constructor() : BoxScope {
    fun a(modifier: Any?, alignment: Any?): Modifier = modifier.asModifier() then AlignElement(alignment)

    companion object {
        @JvmField val a = q_2()
    }
}

// ---- real-API layouts ----

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: RowScope.() -> Unit,
) = layout("Row", modifier) { w1_2.a.content() }

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: ColumnScope.() -> Unit,
) = layout("Column", modifier) { ColumnScopeInstance.content() }

@Composable
fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: BoxScope.() -> Unit = {},
) = layout("Box", modifier) { q_2.a.content() }

@Composable
fun Spacer(modifier: Modifier) {
    Composers.current.emit(UiNode("Spacer").also { it.modifier = modifier })
}

@ExperimentalLayoutApi
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    content: RowScope.() -> Unit,
) = layout("FlowRow", modifier) { w1_2.a.content() }

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalLayoutApi

/** Adds a layout node of [kind] in a group for the caller's site and composes [body] into it. */
fun layout(kind: String, modifier: Any?, key: Int = callSiteKey(), body: () -> Unit) {
    val node = UiNode(kind).also { it.modifier = modifier.asModifier() }
    Composers.current.inNode(key, node, body)
}

/** FlowRow under its renamed name: (modifier, hArrangement, vArrangement, maxItems, maxLines, overflow, content, composer, …). */
object m0_2 {
    @JvmStatic
    fun a(vararg args: Any?) {
        val composer = args.first { it is androidx.compose.runtime.o_2 } as androidx.compose.runtime.o_2
        val content = args[6]
        composer.inNode(-0x0F10, UiNode("FlowRow").also { it.modifier = args[0].asModifier() }) {
            invokeComposable(content, composer, 0, w1_2.a)
        }
    }
}
