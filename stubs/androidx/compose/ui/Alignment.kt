/*
 * Compose stand-in (stubs/): alignments as plain named values. b_2 is Alignment.Companion under
 * its renamed name, its fields a…o in the companion's declaration order (TopStart … End).
 */
package androidx.compose.ui

/**
 * Alignment, Horizontal and Vertical declare no align method in this stub, unlike Compose, where
 * each one computes a position; every value here is an AlignmentValue that holds only its name.
 */
interface Alignment {
    interface Horizontal
    interface Vertical

    companion object {
        val TopStart: Alignment = AlignmentValue("TopStart")
        val TopCenter: Alignment = AlignmentValue("TopCenter")
        val TopEnd: Alignment = AlignmentValue("TopEnd")
        val CenterStart: Alignment = AlignmentValue("CenterStart")
        val Center: Alignment = AlignmentValue("Center")
        val CenterEnd: Alignment = AlignmentValue("CenterEnd")
        val BottomStart: Alignment = AlignmentValue("BottomStart")
        val BottomCenter: Alignment = AlignmentValue("BottomCenter")
        val BottomEnd: Alignment = AlignmentValue("BottomEnd")
        val Top: Vertical = AlignmentValue("Top")
        val CenterVertically: Vertical = AlignmentValue("CenterVertically")
        val Bottom: Vertical = AlignmentValue("Bottom")
        val Start: Horizontal = AlignmentValue("Start")
        val CenterHorizontally: Horizontal = AlignmentValue("CenterHorizontally")
        val End: Horizontal = AlignmentValue("End")
    }
}

class AlignmentValue(val name: String) : Alignment, Alignment.Horizontal, Alignment.Vertical {
    override fun toString() = name
}

/** Alignment.Companion under its renamed name. */
object b_2 {
    @JvmField val a = Alignment.TopStart as AlignmentValue
    @JvmField val b = Alignment.TopCenter as AlignmentValue
    @JvmField val c = Alignment.TopEnd as AlignmentValue
    @JvmField val d = Alignment.CenterStart as AlignmentValue
    @JvmField val e = Alignment.Center as AlignmentValue
    @JvmField val f = Alignment.CenterEnd as AlignmentValue
    @JvmField val g = Alignment.BottomStart as AlignmentValue
    @JvmField val h = Alignment.BottomCenter as AlignmentValue
    @JvmField val i = Alignment.BottomEnd as AlignmentValue
    @JvmField val j = Alignment.Top as AlignmentValue
    @JvmField val k = Alignment.CenterVertically as AlignmentValue
    @JvmField val l = Alignment.Bottom as AlignmentValue
    @JvmField val m = Alignment.Start as AlignmentValue
    @JvmField val n = Alignment.CenterHorizontally as AlignmentValue
    @JvmField val o = Alignment.End as AlignmentValue
}
