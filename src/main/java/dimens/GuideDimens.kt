/*
 * The spacing of the guide-style screens (keep-alive guide, rewards, traffic, hints): paddings
 * and gaps in dp. contentPadding is also read from Java, so it is a plain field of dp.
 */
package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object GuideDimens {
    val horizontalPadding: Dp = 16.dp
    val verticalPadding: Dp = 12.dp
    val horizontalSpacing: Dp = 16.dp
    val verticalSpacing: Dp = 10.dp
    val itemSpacing: Dp = 12.dp
    val inlineSpacing: Dp = 8.dp
    val smallSpacing: Dp = 6.dp
    val sectionGap: Dp = 20.dp
    val sectionSpacing: Dp = 16.dp
    val cardPadding: Dp = 16.dp
    val InnerPadding: Dp = 14.dp
    val CompactMaskedInputRadius: Dp = 8.dp

    /** dp; read from Java (ScreenContentLambda6) as well as Kotlin. */
    @JvmField
    val contentPadding: Float = 16f
}
