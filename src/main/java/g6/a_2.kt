/*
 * App icons that the shrinker put under a short name: the support icon's cache (j, built path
 * by path by its screen) and the banner icon getter (p; no art ships: a placeholder).
 */
package g6

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object a_2 {
    @JvmField
    var j: f? = null

    @JvmStatic
    fun p(): f = Icons.placeholder("Rounded.Campaign")
}
