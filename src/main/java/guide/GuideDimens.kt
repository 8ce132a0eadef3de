/*
 * Spacing of the guide dialogs' rows and buttons (ScreenContentLambda5), in dp.
 */
package guide

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object GuideDimens {
    val padding: Dp = 16.dp
    val spacing: Dp = 8.dp
}
