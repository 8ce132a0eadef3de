/*
 * Static slot of the "arrow upward" icon, which its screen builds path by path on first use.
 */
package arrowupicon

import androidx.compose.ui.graphics.vector.f

object ArrowUpIconHolder {
    @JvmField
    var icon: f? = null
}
