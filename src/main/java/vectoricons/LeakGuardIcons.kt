/*
 * App icon getter (no art ships: a placeholder): the DNS leak guard row.
 */
package vectoricons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object LeakGuardIcons {
    @JvmStatic
    fun leakGuardIcon(): f = Icons.placeholder("Rounded.Shield")
}
