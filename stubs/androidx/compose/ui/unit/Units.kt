/*
 * Compose stand-in (stubs/): dp and sp as plain values. A TextUnit packs its type and float the
 * way the compiled-form code passes font sizes (a Long; 0 is unspecified).
 */
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    override fun compareTo(other: Dp) = value.compareTo(other.value)
    operator fun plus(other: Dp) = Dp(value + other.value)
    operator fun minus(other: Dp) = Dp(value - other.value)
    operator fun times(other: Float) = Dp(value * other)
    operator fun times(other: Int) = Dp(value * other)
    operator fun div(other: Float) = Dp(value / other)
    operator fun div(other: Int) = Dp(value / other)
    operator fun unaryMinus() = Dp(-value)
    override fun toString() = "$value.dp"

    companion object {
        val Hairline = Dp(0f)
        val Unspecified = Dp(Float.NaN)
    }
}

val Int.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
val Double.dp: Dp get() = Dp(toFloat())

@JvmInline
value class TextUnit(val packed: Long) {
    val value: Float get() = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
    val isSpecified: Boolean get() = packed != 0L
    override fun toString() = if (isSpecified) "$value.sp" else "Unspecified"

    companion object {
        val Unspecified = TextUnit(0L)

        /** The packed Long of [v] sp, as compiled-form code passes it. */
        @JvmStatic
        fun packSp(v: Float): Long = 0x1_0000_0000L or (java.lang.Float.floatToRawIntBits(v).toLong() and 0xFFFFFFFFL)
    }
}

val Int.sp: TextUnit get() = TextUnit(TextUnit.packSp(toFloat()))
val Float.sp: TextUnit get() = TextUnit(TextUnit.packSp(this))
val Double.sp: TextUnit get() = TextUnit(TextUnit.packSp(toFloat()))
