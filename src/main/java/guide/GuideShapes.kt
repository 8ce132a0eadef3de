/*
 * Shapes of the guide dialogs' buttons.
 */
package guide

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object GuideShapes {
    val buttonShape: Shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp)
}
