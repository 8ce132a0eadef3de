/*
 * Compose stand-in (stubs/): font weights and families as plain values. font.s holds the weight
 * constants under their renamed names (c Normal, d Medium, e Bold, f SemiBold, g Light, h Black);
 * font.k_2.d is the default font family.
 */
package androidx.compose.ui.text.font

open class FontWeight(weight: Int) : s(weight) {
    override fun equals(other: Any?) = other is FontWeight && other.weight == weight
    override fun hashCode() = weight
    override fun toString() = "FontWeight($weight)"

    companion object {
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
        val Black = FontWeight(900)
    }
}

/** FontWeight under its renamed name (compiled-form code declares weights of this type), with
 *  the FontWeight.Companion constants as its statics. */
open class s(val weight: Int) {
    companion object {
        @JvmField val c = FontWeight.Normal
        @JvmField val d = FontWeight.Medium
        @JvmField val e = FontWeight.Bold
        @JvmField val f = FontWeight.SemiBold
        @JvmField val g = FontWeight.Light
        @JvmField val h = FontWeight.Black
    }
}

open class FontFamily(val name: String) {
    override fun toString() = name

    companion object {
        val Default = FontFamily("Default")
        val Monospace = FontFamily("Monospace")
        val SansSerif = FontFamily("SansSerif")
    }
}

/** FontFamily.Companion under its renamed name; `d` is Monospace. */
object k_2 {
    @JvmField val d = FontFamily.Monospace
}
