/*
 * Compose stand-in (stubs/): colours, brushes and shapes as plain values. Color holds ARGB in the
 * low 32 bits of a Long, the form the compiled-form code passes (0 is unspecified). Renamed:
 * w_2 the boxed Color (b Black, c Gray, d White, g Transparent; b(alpha, color) copies with an
 * alpha), g0_2 the Color(...)/RectangleShape/Path()/graphicsLayer helpers, c1_2 SolidColor,
 * l0_2 LinearGradient, f1 SweepGradient, h0_2 / x0_2 the graphics layer scope, j_2 Path.
 */
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierElement
import androidx.compose.ui.chain

@JvmInline
value class Color(val value: Long) {
    val alpha: Float get() = ((value shr 24) and 0xFF) / 255f
    val red: Float get() = ((value shr 16) and 0xFF) / 255f
    val green: Float get() = ((value shr 8) and 0xFF) / 255f
    val blue: Float get() = (value and 0xFF) / 255f

    fun copy(alpha: Float = this.alpha): Color = Color(Colors.withAlpha(value, alpha))
    override fun toString() = if (value == 0L) "Color.Unspecified" else "Color(#%08X)".format(value)

    companion object {
        val Black = Color(0xFF000000L)
        val DarkGray = Color(0xFF444444L)
        val Gray = Color(0xFF888888L)
        val LightGray = Color(0xFFCCCCCCL)
        val White = Color(0xFFFFFFFFL)
        val Red = Color(0xFFFF0000L)
        val Green = Color(0xFF00FF00L)
        val Blue = Color(0xFF0000FFL)
        val Transparent = Color(0x00000000L)
        val Unspecified = Color(0L)
    }
}

fun Color(color: Int): Color = Color(color.toLong() and 0xFFFFFFFFL)
fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color =
    Color(((alpha.toLong() and 0xFF) shl 24) or ((red.toLong() and 0xFF) shl 16) or ((green.toLong() and 0xFF) shl 8) or (blue.toLong() and 0xFF))
fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color =
    Color((red * 255).toInt(), (green * 255).toInt(), (blue * 255).toInt(), (alpha * 255).toInt())

internal object Colors {
    fun withAlpha(v: Long, alpha: Float): Long =
        (((alpha.coerceIn(0f, 1f) * 255f + 0.5f).toLong() and 0xFF) shl 24) or (v and 0xFFFFFFL)
}

/** Color boxed, under its renamed name. */
class w_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is w_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = Color(a).toString()

    companion object {
        @JvmField val b: Long = Color.Black.value
        @JvmField val c: Long = Color.Gray.value
        @JvmField val d: Long = Color.White.value
        @JvmField val g: Long = Color.Transparent.value

        /** copy(alpha) */
        @JvmStatic
        fun b(alpha: Float, color: Long): Long = Colors.withAlpha(color, alpha)
    }
}

interface Shape

class GenericShape(val name: String) : Shape {
    override fun toString() = name
}

val RectangleShape: Shape = GenericShape("Rectangle")

/** The graphics layer scope (renamed h0_2; x0_2 its implementation: f and a = setAlpha,
 *  g = setScaleX, h = setScaleY). */
interface h0_2 {
    var alpha: Float
}

class x0_2 : h0_2 {
    override var alpha: Float = 1f
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    fun f(alpha: Float) { this.alpha = alpha }
    fun a(alpha: Float) { this.alpha = alpha }
    fun g(scaleX: Float) { this.scaleX = scaleX }
    fun h(scaleY: Float) { this.scaleY = scaleY }
}

/** Path under its renamed name: g moveTo, f lineTo, d close. */
class j_2 {
    val ops = ArrayList<String>()
    fun g(x: Float, y: Float) { ops.add("M$x,$y") }
    fun f(x: Float, y: Float) { ops.add("L$x,$y") }
    fun d() { ops.add("Z") }
}

/** Color(Long) (e), Color(Int) (c), RectangleShape (a), Path() (i), Modifier.graphicsLayer (r). */
object g0_2 {
    @JvmField val a: Shape = RectangleShape

    @JvmStatic fun e(color: Long): Long = color and 0xFFFFFFFFL
    @JvmStatic fun c(color: Int): Long = color.toLong() and 0xFFFFFFFFL
    @JvmStatic fun i(): j_2 = j_2()

    /** graphicsLayer { }: the block runs on a layer scope; its alpha is kept on the modifier. */
    @JvmStatic
    fun r(modifier: Any?, block: Any?): Modifier {
        val scope = x0_2()
        @Suppress("UNCHECKED_CAST")
        (block as? Function1<Any?, Any?>)?.invoke(scope)
        return modifier.chain(ModifierElement("graphicsLayer", scope.alpha))
    }
}

abstract class Brush {
    companion object {
        fun linearGradient(colors: List<Color>): Brush = l0_2(colors.map { w_2(it.value) }, null, 0L, 0L)
    }
}

/** SolidColor under its renamed name. */
class c1_2(@JvmField val a: Long) : Brush() {
    override fun equals(other: Any?) = other is c1_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = "SolidColor(${Color(a)})"
}

/** LinearGradient(colors, stops, start, end) under its renamed name. */
class l0_2(@JvmField val colors: List<*>, @JvmField val stops: List<*>?, @JvmField val start: Long, @JvmField val end: Long) : Brush()

/** SweepGradient(colors, center) under its renamed name. */
class f1(@JvmField val colors: List<*>, @JvmField val center: Long) : Brush()

interface ImageBitmap {
    val bitmap: android.graphics.Bitmap
}

fun android.graphics.Bitmap.asImageBitmap(): ImageBitmap {
    val b = this
    return object : ImageBitmap { override val bitmap = b }
}
