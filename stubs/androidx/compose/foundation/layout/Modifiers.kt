/*
 * Compose stand-in (stubs/): layout modifiers as plain values (padding, size, fill, weight,
 * offset, insets padding). Renamed: b_2 holds Spacer (d) and the padding / offset helpers,
 * z1_2 the size and fill helpers (fields a fillMaxWidth, b fillMaxHeight, c fillMaxSize),
 * o1_2 / m1_2 PaddingValues.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.o_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierElement
import androidx.compose.ui.asModifier
import androidx.compose.ui.chain
import androidx.compose.ui.node.UiNode
import androidx.compose.ui.unit.Dp

class FillElement(val direction: String, val fraction: Float) : ModifierElement("fillMax$direction", listOf(fraction))

class LayoutWeightElement(val weight: Float, val fill: Boolean) : ModifierElement("weight", listOf(weight, fill))

class AlignElement(val alignment: Any?) : ModifierElement("align", listOf(alignment))

/** A dp argument as the callers pass it: a Float, an Int literal or a Dp. */
fun Any?.dpValue(): Float = when (this) {
    is Number -> toFloat()
    is Dp -> value
    else -> 0f
}

private fun Any?.f(): Float = dpValue()
private fun mask(args: Array<out Any?>): Int = args.last() as Int
private fun Array<out Any?>.dp(i: Int, mask: Int): Float = if ((mask shr (i - 1)) and 1 != 0) 0f else this[i].f()

/** Spacer (d), padding (r all, s horizontal/vertical, u start/top/end/bottom, t and v their
 *  $default forms with a mask), offset (o, p), statusBarsPadding (x). */
object b_2 {
    @JvmStatic
    fun d(composer: Any?, modifier: Any?) {
        (composer as o_2).emit(UiNode("Spacer").also { it.modifier = modifier.asModifier() })
    }

    @JvmStatic
    fun r(modifier: Any?, all: Any?): Modifier = modifier.chain(ModifierElement("padding", all.f()))

    @JvmStatic
    fun s(modifier: Any?, horizontal: Any?, vertical: Any?): Modifier =
        modifier.chain(ModifierElement("padding", horizontal.f(), vertical.f(), horizontal.f(), vertical.f()))

    @JvmStatic
    fun u(modifier: Any?, start: Any?, top: Any?, end: Any?, bottom: Any?): Modifier =
        modifier.chain(ModifierElement("padding", start.f(), top.f(), end.f(), bottom.f()))

    /** padding$default(modifier, horizontal, vertical, mask) */
    @JvmStatic
    fun t(vararg a: Any?): Modifier {
        val m = mask(a)
        return s(a[0], a.dp(1, m), a.dp(2, m))
    }

    /** padding$default(modifier, start, top, end, bottom, mask) */
    @JvmStatic
    fun v(vararg a: Any?): Modifier {
        val m = mask(a)
        return u(a[0], a.dp(1, m), a.dp(2, m), a.dp(3, m), a.dp(4, m))
    }

    @JvmStatic
    fun o(modifier: Any?, x: Any?, y: Any?): Modifier = modifier.chain(ModifierElement("offset", x.f(), y.f()))

    /** offset$default(modifier, x, y, mask) */
    @JvmStatic
    fun p(vararg a: Any?): Modifier {
        val m = mask(a)
        return o(a[0], a.dp(1, m), a.dp(2, m))
    }

    @JvmStatic
    fun x(modifier: Any?): Modifier = modifier.chain(ModifierElement("statusBarsPadding"))
}

/** Size and fill helpers under their renamed name. */
object z1_2 {
    @JvmField val a = FillElement("Width", 1f)
    @JvmField val b = FillElement("Height", 1f)
    @JvmField val c = FillElement("Size", 1f)

    /** height */
    @JvmStatic fun c(modifier: Any?, height: Any?): Modifier = modifier.chain(ModifierElement("height", height.f()))

    /** size(all) or size(width, height) */
    @JvmStatic fun l(vararg a: Any?): Modifier =
        if (a.size >= 3) a[0].chain(ModifierElement("size", a[1].f(), a[2].f())) else a[0].chain(ModifierElement("size", a[1].f()))

    /** width */
    @JvmStatic fun p(modifier: Any?, width: Any?): Modifier = modifier.chain(ModifierElement("width", width.f()))

    /** heightIn(min, max) */
    @JvmStatic fun d(modifier: Any?, min: Any?, max: Any?): Modifier = modifier.chain(ModifierElement("heightIn", min.f(), max.f()))

    /** heightIn$default(modifier, min, max, mask) */
    @JvmStatic fun e(modifier: Any?, min: Any?, max: Any?, mask: Int): Modifier =
        modifier.chain(ModifierElement("heightIn", if (mask and 1 != 0) Float.NaN else min.f(), if (mask and 2 != 0) Float.NaN else max.f()))

    /** a fractional fill with its $default mask */
    @JvmStatic fun m(modifier: Any?, fraction: Any?, mask: Int): Modifier = modifier.chain(FillElement("Width", fraction.f()))
}

// ---- real-API modifiers ----

fun Modifier.padding(all: Dp): Modifier = then(ModifierElement("padding", all.value))
fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier =
    then(ModifierElement("padding", horizontal.value, vertical.value, horizontal.value, vertical.value))
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    then(ModifierElement("padding", start.value, top.value, end.value, bottom.value))
fun Modifier.padding(paddingValues: PaddingValues): Modifier = then(ModifierElement("padding", paddingValues))
fun Modifier.size(size: Dp): Modifier = then(ModifierElement("size", size.value))
fun Modifier.size(width: Dp, height: Dp): Modifier = then(ModifierElement("size", width.value, height.value))
fun Modifier.height(height: Dp): Modifier = then(ModifierElement("height", height.value))
fun Modifier.width(width: Dp): Modifier = then(ModifierElement("width", width.value))
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = then(ModifierElement("widthIn", min.value, max.value))
/** widthIn with plain dp numbers, as the first commit passes a Float breakpoint. */
fun Modifier.widthIn(min: Float = Float.NaN, max: Float = Float.NaN): Modifier = then(ModifierElement("widthIn", min, max))
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = then(ModifierElement("heightIn", min.value, max.value))
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = then(FillElement("Width", fraction))
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = then(FillElement("Height", fraction))
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = then(FillElement("Size", fraction))
fun Modifier.offset(x: Dp = Dp(0f), y: Dp = Dp(0f)): Modifier = then(ModifierElement("offset", x.value, y.value))
fun Modifier.statusBarsPadding(): Modifier = then(ModifierElement("statusBarsPadding"))
fun Modifier.navigationBarsPadding(): Modifier = then(ModifierElement("navigationBarsPadding"))

// ---- padding values ----

/** PaddingValues under its renamed name. */
interface m1_2

interface PaddingValues : m1_2 {
    val start: Float
    val top: Float
    val end: Float
    val bottom: Float
}

/** PaddingValuesImpl(start, top, end, bottom) under its renamed name. */
data class o1_2(override val start: Float, override val top: Float, override val end: Float, override val bottom: Float) : PaddingValues {
    constructor(start: Any?, top: Any?, end: Any?, bottom: Any?) : this(start.f(), top.f(), end.f(), bottom.f())
}

fun PaddingValues(all: Dp): PaddingValues = o1_2(all.value, all.value, all.value, all.value)
fun PaddingValues(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): PaddingValues =
    o1_2(horizontal.value, vertical.value, horizontal.value, vertical.value)
fun PaddingValues(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): PaddingValues =
    o1_2(start.value, top.value, end.value, bottom.value)
