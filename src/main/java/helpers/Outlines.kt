/*
 * Small outlined helpers of the compiled-form screens: string joins and the start of a vector path.
 */
package helpers

import androidx.compose.animation.core.i1_2

object Outlines {
    @JvmStatic
    fun concat(a: String?, b: String?): String = a + b

    @JvmStatic
    fun concatWithFloat(a: String?, value: Float, b: String?): String = a + value + b

    /** A new path builder already moved to (x, y). */
    @JvmStatic
    fun startPath(x: Float, y: Float): i1_2 = i1_2(1).also { it.s(x, y) }
}
