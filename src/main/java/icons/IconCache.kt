/*
 * Static slot of the "more" (vertical dots) icon, which its screen builds path by path on first use.
 */
package icons

import androidx.compose.ui.graphics.vector.f

object IconCache {
    @JvmField
    var moreVert: f? = null
}
