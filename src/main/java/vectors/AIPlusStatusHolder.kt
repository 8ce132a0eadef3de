/*
 * App icons without shipped art: each getter gives a plain placeholder under the icon's name.
 */
package vectors

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object AIPlusStatusHolder {
    @JvmStatic
    fun linkIcon(): f = Icons.placeholder("Rounded.Link")
}
