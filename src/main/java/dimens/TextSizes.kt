/*
 * Text sizes shared by the settings rows: the size of a row's description line.
 */
package dimens

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

val descriptionTextSize: TextUnit = 12.sp
