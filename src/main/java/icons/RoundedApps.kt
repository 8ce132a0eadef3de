/*
 * Static slot of the "Rounded.Apps" icon, which its screen builds path by path on first use.
 */
package icons

import androidx.compose.ui.graphics.vector.f

object RoundedApps {
    @JvmField
    var cachedIcon: f? = null
}
