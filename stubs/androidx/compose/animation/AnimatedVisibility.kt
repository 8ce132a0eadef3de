/*
 * Compose stand-in (stubs/): AnimatedVisibilityScope under its renamed name n_2, the scope an
 * animated-visibility content lambda receives, and AnimatedVisibility, which composes its content
 * while visible (the stand-in does not animate).
 */
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.callSiteKey
import androidx.compose.ui.Modifier

interface n_2

typealias AnimatedVisibilityScope = n_2

private object VisibleScope : n_2

@Composable
fun AnimatedVisibility(visible: Boolean, modifier: Modifier = Modifier, content: AnimatedVisibilityScope.() -> Unit) {
    if (visible) Composers.current.inGroup(callSiteKey()) { VisibleScope.content() }
}
