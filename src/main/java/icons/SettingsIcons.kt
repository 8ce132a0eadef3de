/*
 * App icons without shipped art: each getter gives a plain placeholder under the icon's name.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object SettingsIcons {
    @JvmStatic
    fun dnsIcon(): f = Icons.placeholder("Rounded.Dns")

    @JvmStatic
    fun preResolveIcon(): f = Icons.placeholder("Rounded.Bolt")

    @JvmStatic
    fun strictRoutingIcon(): f = Icons.placeholder("Rounded.AltRoute")
}
