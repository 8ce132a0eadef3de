/*
 * Compose stand-in (stubs/): TextAlign (renamed h_2, built from its int: 3 is Center) and
 * TextOverflow as plain values.
 */
package androidx.compose.ui.text.style

/** TextAlign under its renamed name. */
open class h_2(@JvmField val a: Int) {
    override fun equals(other: Any?) = other is h_2 && other.a == a
    override fun hashCode() = a
    override fun toString() = when (a) { 1 -> "Left"; 2 -> "Right"; 3 -> "Center"; 4 -> "Justify"; 5 -> "Start"; 6 -> "End"; else -> "TextAlign($a)" }
}

class TextAlign private constructor(v: Int) : h_2(v) {
    companion object {
        val Left = TextAlign(1)
        val Right = TextAlign(2)
        val Center = TextAlign(3)
        val Justify = TextAlign(4)
        val Start = TextAlign(5)
        val End = TextAlign(6)
    }
}

@JvmInline
value class TextOverflow(val value: Int) {
    companion object {
        val Clip = TextOverflow(1)
        val Ellipsis = TextOverflow(2)
        val Visible = TextOverflow(3)
    }
}
