/*
 * The app's shapes: rounded corners on the top or on all sides, the account badge and the small
 * round status indicator.
 */
package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

object RoundedShapes {
    /** Rounded top corners (a bottom sheet), square bottom corners. */
    @JvmStatic
    fun topCorners(topStart: Float, topEnd: Float): Shape = RoundedCornerShape(topStart, topEnd, 0f, 0f)

    @JvmStatic
    fun allCorners(radius: Float): Shape = RoundedCornerShape(radius, radius, radius, radius)
}

object AppShapes {
    val badge: Shape = RoundedCornerShape(6f, 6f, 6f, 6f)
}

val indicatorShape: Shape = CircleShape
