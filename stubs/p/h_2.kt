/*
 * Compose stand-in (stubs/): the shrinker's p.h_2 holds shape helpers of Compose foundation:
 * a(dp) is RoundedCornerShape(dp), field a is CircleShape, b(topStart, topEnd) rounds the top
 * corners only (a bottom sheet's shape).
 */
package p

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

object h_2 {
    @JvmField val a: Shape = CircleShape

    @JvmStatic
    fun a(corner: Any?): RoundedCornerShape = RoundedCornerShape((corner as Number).toFloat())

    @JvmStatic
    fun b(topStart: Any?, topEnd: Any?): RoundedCornerShape =
        RoundedCornerShape((topStart as Number).toFloat(), (topEnd as Number).toFloat(), 0f, 0f)
}
