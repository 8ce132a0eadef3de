/*
 * Compose stand-in (stubs/): the material icons' path helper under its renamed name i.x0_2.
 * b(x, y) starts a PathBuilder (animation.core.i1_2) with the icon's first moveTo.
 */
package i

import androidx.compose.animation.core.i1_2

object x0_2 {
    @JvmStatic
    fun b(x: Float, y: Float): i1_2 = i1_2(1).also { it.s(x, y) }
}
