/*
 * Static slot of the "Rounded.Add" icon, which its screen builds path by path on first use.
 */
package icons

import androidx.compose.ui.graphics.vector.f

object RoundedAdd {
    @JvmField
    var cachedIcon: f? = null
}
