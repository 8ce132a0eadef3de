/*
 * App icons without shipped art: each getter gives a plain placeholder under the icon's name.
 */
package glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object DeleteIcon {
    @JvmStatic
    fun get(): f = Icons.placeholder("Rounded.Delete")
}
