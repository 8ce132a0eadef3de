/*
 * Compose stand-in (stubs/): vector images as plain values. ImageVector is the renamed class f
 * (name, size and paths); its builder is the renamed e_2 (a = addPath, b = build). Path nodes
 * are plain commands: m_2 MoveTo, u RelativeMoveTo, q_2 RelativeArcTo, j_2 CurveTo,
 * r RelativeCurveTo, i_2.c Close.
 */
package androidx.compose.ui.graphics.vector

/** One path of an image: its nodes and fill. */
class VectorPath(val nodes: List<*>, val fill: Any?)

open class ImageVector(val name: String, val defaultWidth: Float, val defaultHeight: Float, val paths: List<VectorPath>) {
    override fun toString() = name
}

/** ImageVector under its renamed name; every vector the stand-in builds is one. */
class f(name: String, defaultWidth: Float, defaultHeight: Float, paths: List<VectorPath>) :
    ImageVector(name, defaultWidth, defaultHeight, paths)

/** ImageVector.Builder under its renamed name. */
class e_2(
    val name: String,
    val defaultWidth: Float,
    val defaultHeight: Float,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val tintColor: Long,
    val tintBlendMode: Int,
    val autoMirror: Boolean,
    mask: Int,
) {
    constructor(name: String, w: Float, h: Float, vw: Float, vh: Float, tint: Long, blend: Int, autoMirror: Boolean, mask: Int, marker: Any?) :
        this(name, w, h, vw, vh, tint, blend, autoMirror, mask)

    val paths = ArrayList<VectorPath>()

    /** build */
    fun b(): f = f(name, defaultWidth, defaultHeight, ArrayList(paths))

    companion object {
        /** addPath(nodes, fill) */
        @JvmStatic
        fun a(builder: e_2, nodes: List<*>, fill: Any?): e_2 {
            builder.paths.add(VectorPath(ArrayList(nodes), fill))
            return builder
        }
    }
}

open class PathNode(val command: Char, vararg val args: Float) {
    override fun toString() = command + args.joinToString(",")
}

class m_2(x: Float, y: Float) : PathNode('M', x, y)
class u(dx: Float, dy: Float) : PathNode('m', dx, dy)
class q_2(rx: Float, ry: Float, angle: Float, large: Boolean, sweep: Boolean, dx: Float, dy: Float) :
    PathNode('a', rx, ry, angle, if (large) 1f else 0f, if (sweep) 1f else 0f, dx, dy)
class j_2(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) : PathNode('C', x1, y1, x2, y2, x3, y3)
class r(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) : PathNode('c', dx1, dy1, dx2, dy2, dx3, dy3)

class i_2 private constructor() {
    companion object {
        /** Close */
        @JvmField val c: PathNode = PathNode('Z')
    }
}
