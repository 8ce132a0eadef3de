/*
 * App icon getters that the shrinker put under a short name (no art ships: placeholders):
 * the announcements icon (l) and a row's trailing icon (s).
 */
package ya

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object d_2 {
    @JvmStatic
    fun l(): f = Icons.placeholder("Rounded.Notifications")

    @JvmStatic
    fun s(): f = Icons.placeholder("Rounded.ChevronRight")
}
