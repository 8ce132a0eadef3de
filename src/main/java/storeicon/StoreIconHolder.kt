/*
 * Static slot of the store icon, which its screen builds path by path on first use.
 */
package storeicon

import androidx.compose.ui.graphics.vector.f

object StoreIconHolder {
    @JvmField
    var icon: f? = null
}
