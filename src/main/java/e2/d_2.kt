/*
 * App icon cache that the shrinker put under a short name (h, the search icon, built path by
 * path by its screen on first use).
 */
package e2

import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmField
    var h: ImageVector? = null
}
