/*
 * Static slot of the battery-saver icon, which the keep-alive guide builds path by path on first use.
 */
package batteryicon

import androidx.compose.ui.graphics.vector.f

object BatterySaverIcon {
    @JvmField
    var cached: f? = null
}
