/*
 * Compose stand-in (stubs/): androidx.activity.compose. BackHandler registers a back callback
 * with the hosting activity's OnBackPressedDispatcher while it stays in the composition, enabled
 * and handled as its latest call says. f.a is the layout params setContent uses; j_2 is the
 * managed activity-result launcher (b = launch) that rememberLauncherForActivityResult gives: it
 * is registered with the hosting activity's result registry while it stays in the composition.
 */
package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.callSiteKey
import androidx.compose.ui.platform.LocalContext

private class BackHandlerEntry(private val activity: ComponentActivity?) : RememberObserver {
    var onBack: () -> Any? = {}
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() { onBack() }
    }

    override fun onRemembered() { activity?.onBackPressedDispatcher?.addCallback(callback) }
    override fun onForgotten() { callback.remove() }
}

private tailrec fun Context.findActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Any?) {
    val c = Composers.current
    val activity = c.k(LocalContext).findActivity()
    val entry = c.rememberKeyed(callSiteKey(), arrayOf(activity)) { BackHandlerEntry(activity) }
    entry.onBack = onBack
    entry.callback.isEnabled = enabled
}

/** The layout params ComponentActivity.setContent gives its ComposeView. */
object f {
    @JvmField val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/** ManagedActivityResultLauncher: b(input) launches the held launcher. */
class j_2(private val launcher: ActivityResultLauncher<Any?>) {
    fun b(input: Any?) = launcher.launch(input)
}

private class LauncherEntry(activity: ComponentActivity, contract: ActivityResultContract<*, *>) : RememberObserver {
    var onResult: (Any?) -> Any? = {}
    @Suppress("UNCHECKED_CAST")
    private val registered = activity.activityResultRegistry.register(
        "rememberLauncherForActivityResult#" + next++, contract as ActivityResultContract<Any?, Any?>,
    ) { onResult(it) }
    val launcher = j_2(registered)

    override fun onRemembered() {}
    override fun onForgotten() = registered.unregister()

    companion object {
        private var next = 0
    }
}

@Composable
@Suppress("UNCHECKED_CAST")
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Any?): j_2 {
    val c = Composers.current
    val activity = c.k(LocalContext).findActivity() ?: error("no activity hosts the composition")
    val entry = c.rememberKeyed(callSiteKey(), arrayOf(activity, contract.javaClass)) { LauncherEntry(activity, contract) }
    entry.onResult = onResult as (Any?) -> Any?
    return entry.launcher
}
