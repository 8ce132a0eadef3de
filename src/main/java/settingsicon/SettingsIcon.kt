/*
 * Static slot of the settings icon, which the keep-alive guide builds path by path on first use.
 */
package settingsicon

import androidx.compose.ui.graphics.vector.f

object SettingsIcon {
    @JvmField
    var cached: f? = null
}
