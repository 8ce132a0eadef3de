/*
 * The app's shapes: rounded corners on the top or on all sides, the account badge and the small
 * round status indicator.
 */
package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object RoundedShapes {
    /** Rounded top corners (a bottom sheet), square bottom corners. */
    @JvmStatic
    fun topCorners(topStart: Float, topEnd: Float): Shape = RoundedCornerShape(topStart.dp, topEnd.dp, 0.dp, 0.dp)

    @JvmStatic
    fun allCorners(radius: Float): Shape = RoundedCornerShape(radius.dp, radius.dp, radius.dp, radius.dp)
}

object AppShapes {
    val badge: Shape = RoundedCornerShape(6.dp, 6.dp, 6.dp, 6.dp)
}

val indicatorShape: Shape = CircleShape
