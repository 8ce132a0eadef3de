/*
 * The corner shapes that AppThemeColors hands to MaterialTheme for each visual style (AppTheme
 * calls this set "typography": its labels for the two sets are swapped). Material's corners for
 * the dynamic style, rounder ones for the standard styles and the roundest for the accent styles.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.b6_2

object TypographySet {
    @JvmField
    val dynamicTypography: b6_2 = b6_2()

    @JvmField
    val standardTypography: b6_2 = b6_2(
        RoundedCornerShape(6f), RoundedCornerShape(10f), RoundedCornerShape(14f), RoundedCornerShape(18f), RoundedCornerShape(28f),
    )

    @JvmField
    val accentTypography: b6_2 = b6_2(
        RoundedCornerShape(8f), RoundedCornerShape(12f), RoundedCornerShape(18f), RoundedCornerShape(24f), RoundedCornerShape(32f),
    )
}
