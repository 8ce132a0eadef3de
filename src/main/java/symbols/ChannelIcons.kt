/*
 * App icons without shipped art: each getter gives a plain placeholder under the icon's name.
 */
package symbols

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object ChannelIcons {
    @JvmStatic
    fun channelIcon(): f = Icons.placeholder("Rounded.Campaign")
}
