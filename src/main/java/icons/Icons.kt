/*
 * App icons used as values (no shipped art): plain placeholders under the icons' names.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

val ChevronRight: f get() = Icons.placeholder("Rounded.ChevronRight")

fun selectedIcon(): f = Icons.placeholder("Rounded.CheckCircle")
