/*
 * App icons that the shrinker put under a short name: the recharge rows' icon caches (d, f_2,
 * built path by path by their screen) and the delete icon getter (z; no art ships: a placeholder).
 */
package h0

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object c_2 {
    @JvmField
    var d: f? = null

    @JvmField
    var f_2: f? = null

    @JvmStatic
    fun z(): f = Icons.placeholder("Rounded.Delete")
}
