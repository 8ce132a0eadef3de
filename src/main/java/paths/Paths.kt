/*
 * The start of a vector path as the icon builders of the compiled-form screens write it: a new
 * path builder already moved to (x, y).
 */
package paths

import androidx.compose.animation.core.i1_2

object PathStart {
    @JvmStatic
    fun at(x: Float, y: Float): i1_2 = i1_2(1).also { it.s(x, y) }
}

object PathFactory {
    @JvmStatic
    fun startAt(x: Float, y: Float): i1_2 = i1_2(1).also { it.s(x, y) }
}
