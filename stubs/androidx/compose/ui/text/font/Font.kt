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
 *  the FontWeight.Companion weights as its statics; built here rather than read from
 *  FontWeight.Companion, which isn't set yet while this superclass initialises first. */
open class s(val weight: Int) {
    companion object {
        @JvmField val c = FontWeight(400)
        @JvmField val d = FontWeight(500)
        @JvmField val e = FontWeight(700)
        @JvmField val f = FontWeight(600)
        @JvmField val g = FontWeight(300)
        @JvmField val h = FontWeight(900)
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
