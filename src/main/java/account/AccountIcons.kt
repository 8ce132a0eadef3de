/*
 * App icons without shipped art: each getter gives a plain placeholder under the icon's name.
 */
package account

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object AccountIcons {
    @JvmStatic
    fun language(): f = Icons.placeholder("Rounded.Language")

    @JvmStatic
    fun diagnostics(): f = Icons.placeholder("Rounded.BugReport")
}
