/*
 * The corner shapes that AppThemeColors hands to MaterialTheme for each visual style (AppTheme
 * calls this set "typography": its labels for the two sets are swapped). Material's corners for
 * the dynamic style, rounder ones for the standard styles and the roundest for the accent styles.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.b6_2
import androidx.compose.ui.unit.dp

object TypographySet {
    @JvmField
    val dynamicTypography: b6_2 = b6_2()

    @JvmField
    val standardTypography: b6_2 = b6_2(
        RoundedCornerShape(6.dp), RoundedCornerShape(10.dp), RoundedCornerShape(14.dp), RoundedCornerShape(18.dp), RoundedCornerShape(28.dp),
    )

    @JvmField
    val accentTypography: b6_2 = b6_2(
        RoundedCornerShape(8.dp), RoundedCornerShape(12.dp), RoundedCornerShape(18.dp), RoundedCornerShape(24.dp), RoundedCornerShape(32.dp),
    )
}
