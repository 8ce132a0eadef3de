/*
 * Shapes of the guide dialogs' buttons.
 */
package guide

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

object GuideShapes {
    val buttonShape: Shape = RoundedCornerShape(12f, 12f, 12f, 12f)
}
