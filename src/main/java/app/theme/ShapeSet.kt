/*
 * The text styles that AppThemeColors hands to MaterialTheme for each visual style (AppTheme calls
 * this set "shapes": its labels for the two sets are swapped). Material's sizes for the dynamic
 * and standard styles; the accent styles set their titles and labels semi-bold.
 */
package app.theme

import androidx.compose.material3.n8_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ShapeSet {
    @JvmField
    val dynamicShapes: n8_2 = n8_2()

    @JvmField
    val standardShapes: n8_2 = n8_2()

    @JvmField
    val accentShapes: n8_2 = n8_2(
        g = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold),
        h = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
        i = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
        m = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
    )
}
