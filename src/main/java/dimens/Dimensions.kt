/*
 * Layout limits shared by the screens: the widest a content column grows on a large screen.
 */
package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Dimensions {
    val contentMaxWidth: Dp = 600.dp
}
