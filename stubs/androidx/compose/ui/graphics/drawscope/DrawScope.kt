/*
 * Compose stand-in (stubs/): DrawScope (renamed drawscope.e_2) and Stroke (renamed i_2). The
 * stand-in draws nothing; a draw scope only records what was asked of it.
 */
package androidx.compose.ui.graphics.drawscope

interface e_2 {
    /** size, packed as two floats */
    fun j(): Long
    /** Dp.toPx */
    fun g0(dp: Float): Float
    fun record(op: String) {}

    companion object {
        /** drawPath(path, color, alpha, style) */
        @JvmStatic
        fun p(scope: e_2, path: Any?, color: Long, alpha: Float, style: Any?, mask: Int) = scope.record("path")

        /** drawArc(color, start, sweep, topLeft, size, alpha, style) */
        @JvmStatic
        fun X(scope: e_2, color: Long, start: Float, sweep: Float, topLeft: Long, size: Long, alpha: Float, style: Any?, mask: Int) =
            scope.record("arc $start+$sweep")

        /** drawPath / drawCircle with a brush */
        @JvmStatic
        fun r0(scope: e_2, brush: Any?, style: Any?) = scope.record("brush")
    }
}

/** Stroke(width, miter, cap, join, mask) */
class i_2(@JvmField val width: Float, @JvmField val miter: Float, @JvmField val cap: Int, @JvmField val join: Int, mask: Int)
