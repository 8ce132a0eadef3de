/*
 * A class the shrinker merged: the callback that a metadata loader (ConnectivityProvider.load)
 * is handed, and the icon getters of the AI+ status rows (no shipped art: placeholders).
 */
package status

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

open class AIPlusStatusHolder {
    companion object {
        @JvmStatic
        fun copyIcon(): f = Icons.placeholder("Rounded.ContentCopy")

        @JvmStatic
        fun errorIcon(): f = Icons.placeholder("Rounded.ErrorOutline")
    }
}
