/*
 * Compose stand-in (stubs/): shapes as plain values.
 */
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.GenericShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class RoundedCornerShape(val topStart: Float, val topEnd: Float, val bottomEnd: Float, val bottomStart: Float) : Shape {
    constructor(all: Float) : this(all, all, all, all)
}

fun RoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size.value)

fun RoundedCornerShape(topStart: Dp = Dp(0f), topEnd: Dp = Dp(0f), bottomEnd: Dp = Dp(0f), bottomStart: Dp = Dp(0f)): RoundedCornerShape =
    RoundedCornerShape(topStart.value, topEnd.value, bottomEnd.value, bottomStart.value)

/** Corners as a percent of the shorter side. */
fun RoundedCornerShape(percent: Int): Shape = GenericShape("RoundedCornerShape($percent%)")

/** A fully rounded shape (50%). */
object CircleShapeValue : Shape {
    override fun toString() = "CircleShape"
}

val CircleShape: Shape = CircleShapeValue
