/*
 * Static slot of the "arrow downward" icon, which its screen builds path by path on first use.
 */
package arrowdownicon

import androidx.compose.ui.graphics.vector.f

object ArrowDownIconHolder {
    @JvmField
    var icon: f? = null
}
