/*
 * Compose stand-in (stubs/): drawing modifiers as plain values: clip (renamed draw.f.b), rotate,
 * alpha.
 */
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierElement
import androidx.compose.ui.chain
import androidx.compose.ui.graphics.Shape

fun Modifier.clip(shape: Shape): Modifier = then(ModifierElement("clip", shape))
fun Modifier.rotate(degrees: Float): Modifier = then(ModifierElement("rotate", degrees))
fun Modifier.alpha(alpha: Float): Modifier = then(ModifierElement("alpha", alpha))

/** clip(modifier, shape) under its renamed name. */
object f {
    @JvmStatic
    fun b(modifier: Any?, shape: Any?): Modifier = modifier.chain(ModifierElement("clip", shape))
}
