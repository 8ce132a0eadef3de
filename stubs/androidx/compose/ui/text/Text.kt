/*
 * Compose stand-in (stubs/): text values. TextStyle (renamed j0_2) carries size and weight;
 * FontWeight constants (renamed font.s: c Normal, d Medium, e Bold, f SemiBold …),
 * FontFamily (font.k_2), TextAlign (style.h_2), AnnotatedString (g_2), TextFieldValue
 * (input.d0_2), PasswordVisualTransformation (input.x_2), KeyboardType and TextRange.
 */
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** SpanStyle: `b` is the packed font size. */
class SpanStyle(@JvmField val colorValue: Long, @JvmField val b: Long, @JvmField val weight: FontWeight?)

/** TextStyle under its renamed name; `a` is its span style. */
open class j0_2(@JvmField val a: SpanStyle) {
    val fontSizePacked: Long get() = a.b
    val weight: FontWeight? get() = a.weight
    val colorValue: Long get() = a.colorValue
    override fun toString() = "TextStyle(${TextUnit(fontSizePacked)}, $weight)"
}

class TextStyle(
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
) : j0_2(SpanStyle(color.value, fontSize.packed, fontWeight)) {
    val fontSize: TextUnit get() = TextUnit(fontSizePacked)
    val fontWeight: FontWeight? get() = weight
    val color: Color get() = Color(colorValue)

    fun copy(
        color: Color = this.color,
        fontSize: TextUnit = this.fontSize,
        fontWeight: FontWeight? = this.fontWeight,
    ): TextStyle = TextStyle(color, fontSize, fontWeight)

    companion object {
        val Default = TextStyle()
    }
}

/** AnnotatedString under its renamed name: `a` is its text. */
open class g_2(@JvmField val a: String, spanStyles: Any? = null, mask: Int = 0) {
    val text: String get() = a
    override fun toString() = a
}

@JvmInline
value class TextRange(val packed: Long) {
    val start: Int get() = (packed shr 32).toInt()
    val end: Int get() = packed.toInt()
}

fun TextRange(start: Int, end: Int): TextRange = TextRange((start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL))
fun TextRange(index: Int): TextRange = TextRange(index, index)
