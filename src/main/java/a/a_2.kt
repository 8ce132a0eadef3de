/*
 * App icon cache that the shrinker put under a short name (g, a recharge row's icon, built path
 * by path by its screen on first use).
 */
package a

import androidx.compose.ui.graphics.vector.f

object a_2 {
    @JvmField
    var g: f? = null
}
