/*
 * Compose stand-in (stubs/): AndroidView (renamed viewinterop.g_2.a). The factory makes the view
 * once per call site and keeps it; update runs on every pass; the node holds the view.
 */
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.callSiteKey
import androidx.compose.runtime.o_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.node.UiNode
import androidx.compose.ui.platform.LocalContext

internal fun androidView(c: o_2, key: Int, factory: Any?, modifier: Any?, update: Any?) {
    val context = c.k(LocalContext)
    val view = c.rememberKeyed(key, emptyArray()) { Handlers.call(factory, context) as View }
    if (update != null) Handlers.call(update, view)
    c.emit(UiNode("AndroidView").also { it.value = view; it.modifier = modifier.asModifier(); it.text = view.javaClass.simpleName })
}

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) =
    androidView(Composers.current, callSiteKey(), factory, modifier, update)

object g_2 {
    /** AndroidView(factory, modifier, update, composer, changed, mask) */
    @JvmStatic
    fun a(vararg a: Any?) {
        val c = a.first { it is o_2 } as o_2
        val mask = a.last() as Int
        val update = if (mask and 4 != 0) null else a[2]
        androidView(c, callSiteKey(), a[0], a[1], update)
    }
}
