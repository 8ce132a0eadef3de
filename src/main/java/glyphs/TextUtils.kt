/*
 * App icons without shipped art: each getter gives a plain placeholder under the icon's name.
 */
package glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object TextUtils {
    @JvmStatic
    fun termsIcon(): f = Icons.placeholder("Rounded.Description")

    @JvmStatic
    fun privacyIcon(): f = Icons.placeholder("Rounded.PrivacyTip")
}
