/*
 * Icons of the account ("me") tab's rows; no art ships, so each is a plain placeholder under the
 * name the row uses.
 */
package metab

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object MeTabIcons {
    @JvmStatic
    fun security(): f = Icons.placeholder("Rounded.Security")
}
