/*
 * Compose stand-in (stubs/): Dialog. Its content is composed into a Dialog node of the same tree
 * (the stand-in has no separate window), so it is printed and acted on with the rest.
 */
package androidx.compose.ui.window

import androidx.compose.foundation.layout.layout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.callSiteKey

class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val usePlatformDefaultWidth: Boolean = true,
)

@Composable
fun Dialog(onDismissRequest: () -> Any?, properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) =
    layout("Dialog", null, callSiteKey()) { content() }
