/*
 * Compose stand-in (stubs/): text field values. TextFieldValue (renamed d0_2: `a` its
 * AnnotatedString, `b` its selection), PasswordVisualTransformation (renamed x_2) and
 * KeyboardType as plain values.
 */
package androidx.compose.ui.text.input

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.g_2

/** TextFieldValue under its renamed name. */
open class d0_2(@JvmField val a: g_2, @JvmField val b: Long) {
    val annotatedString: g_2 get() = a

    override fun equals(other: Any?) = other is d0_2 && other.a.a == a.a && other.b == b
    override fun hashCode() = a.a.hashCode()
    override fun toString() = a.a
}

class TextFieldValue(text: String = "", selection: TextRange = TextRange(text.length.toLong() * 0x1_0000_0001L)) :
    d0_2(g_2(text), selection.packed) {
    val text: String get() = a.a
    val selection: TextRange get() = TextRange(b)

    fun copy(text: String = this.text, selection: TextRange = this.selection) = TextFieldValue(text, selection)
}

interface VisualTransformation {
    companion object {
        val None: VisualTransformation = object : VisualTransformation {}
    }
}

/** PasswordVisualTransformation under its renamed name: the field shows its value masked. */
open class x_2(@JvmField val mask: Char = '\u2022') : VisualTransformation

class PasswordVisualTransformation(mask: Char = '\u2022') : x_2(mask)

@JvmInline
value class KeyboardType(val value: Int) {
    companion object {
        val Text = KeyboardType(1)
        val Ascii = KeyboardType(2)
        val Number = KeyboardType(3)
        val Phone = KeyboardType(4)
        val Uri = KeyboardType(5)
        val Email = KeyboardType(6)
        val Password = KeyboardType(7)
        val NumberPassword = KeyboardType(8)
        val Decimal = KeyboardType(9)
    }
}
