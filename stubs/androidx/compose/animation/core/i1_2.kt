/*
 * Compose stand-in (stubs/): PathBuilder under its renamed name i1_2 (merged by the shrinker into
 * animation.core). It collects path commands into a_5: s moveTo, q lineTo, r lineToRelative,
 * p / x horizontal / vertical lineToRelative, o / w horizontal / vertical lineTo, l curveTo,
 * m curveToRelative, t / u reflectiveCurveTo (relative), k close.
 */
package androidx.compose.animation.core

import androidx.compose.ui.graphics.vector.PathNode

class i1_2(kind: Int) {
    @JvmField val a_5 = ArrayList<PathNode>()

    private fun add(c: Char, vararg v: Float): i1_2 { a_5.add(PathNode(c, *v)); return this }

    fun s(x: Float, y: Float) = add('M', x, y)
    fun q(x: Float, y: Float) = add('L', x, y)
    fun r(dx: Float, dy: Float) = add('l', dx, dy)
    fun p(dx: Float) = add('h', dx)
    fun x(dy: Float) = add('v', dy)
    fun o(x: Float) = add('H', x)
    fun w(y: Float) = add('V', y)
    fun l(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add('C', x1, y1, x2, y2, x3, y3)
    fun m(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = add('c', dx1, dy1, dx2, dy2, dx3, dy3)
    fun t(x2: Float, y2: Float, x3: Float, y3: Float) = add('S', x2, y2, x3, y3)
    fun u(dx2: Float, dy2: Float, dx3: Float, dy3: Float) = add('s', dx2, dy2, dx3, dy3)
    fun k() = add('Z')
}
