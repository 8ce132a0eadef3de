/*
 * App icon getter that the shrinker put under this name (no art ships: a placeholder): the
 * deny-list mode of the per-app proxy.
 */
package iconutil

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object JsonUtils {
    @JvmStatic
    fun denyListIcon(): f = Icons.placeholder("Rounded.Block")
}
