/*
 * Compose stand-in (stubs/): the clipboard and focus managers under their renamed names. d1_2 is
 * the type the code holds (clearFocus); i_2 the Android clipboard manager, whose c(text) puts
 * the text on the system clipboard.
 */
package androidx.compose.ui.platform

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.text.g_2

interface d1_2 {
    fun clearFocus() {}
}

class i_2(private val context: Context) : d1_2 {
    /** setText */
    fun c(text: g_2) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text.a))
    }
}
