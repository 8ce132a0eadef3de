/*
 * Compose stand-in (stubs/): the material icons the UI names. Each is a plain placeholder vector:
 * its name and one solid square path, built on first use and kept.
 */
package androidx.compose.material.icons

import androidx.compose.ui.graphics.c1_2
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.w_2

object Icons {
    object Filled
    object Rounded
    object Outlined

    val Default = Filled

    private val cache = HashMap<String, f>()

    /** The placeholder icon named [name] ("Filled.Refresh"), one solid 24×24 square. */
    @Synchronized
    fun placeholder(name: String): f = cache.getOrPut(name) {
        val b = e_2(name, 24f, 24f, 24f, 24f, 0L, 0, false, 0)
        val square = listOf(PathNode('M', 4f, 4f), PathNode('H', 20f), PathNode('V', 20f), PathNode('H', 4f), PathNode('Z'))
        e_2.a(b, square, c1_2(w_2.b))
        b.b()
    }
}
