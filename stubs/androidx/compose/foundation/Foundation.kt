/*
 * Compose stand-in (stubs/): foundation modifiers and values. background, border, clip-free
 * clickable (which makes its node clickable by a person through ComposeTree), scroll state and
 * verticalScroll, isSystemInDarkTheme (from the configuration's night mode), BorderStroke, Image
 * and Canvas (a node whose value lists what its onDraw drew on a 100 x 40 scope). Renamed: foundation.f holds background (e, d), clickable (i, h), rememberScrollState
 * (p), verticalScroll (s) and isSystemInDarkTheme (m).
 */
package androidx.compose.foundation

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.callSiteKey
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierElement
import androidx.compose.ui.asModifier
import androidx.compose.ui.chain
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.c1_2
import androidx.compose.ui.node.UiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

class BorderStroke(val width: Dp, val brush: Brush) {
    override fun toString() = "BorderStroke(${width.value}, $brush)"
}

fun BorderStroke(width: Dp, color: Color): BorderStroke = BorderStroke(width, c1_2(color.value))

/** ScrollState: the scroll position, kept as state. */
class ScrollState(initial: Int) {
    private val position = j1_2(initial)
    val value: Int get() = position.value
    var maxValue: Int = Int.MAX_VALUE
    suspend fun scrollTo(value: Int) { position.value = value }
    suspend fun animateScrollTo(value: Int) { position.value = value }
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState =
    Composers.current.rememberKeyed(callSiteKey(), emptyArray()) { ScrollState(initial) }

fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true): Modifier = then(ModifierElement("verticalScroll"))

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = then(ModifierElement("background", color, shape))
fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier =
    then(ModifierElement("background", brush, shape))
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = then(ModifierElement("border", border, shape))
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier =
    then(ModifierElement("border", width.value, color, shape))

fun Modifier.clickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Any? = null,
    onClick: () -> Any?,
): Modifier = then(ModifierElement.Clickable(onClick, enabled, "clickable"))

@Composable
fun isSystemInDarkTheme(): Boolean = f.darkTheme(Composers.current)

@Composable
fun Image(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier = Modifier) {
    Composers.current.emit(UiNode("Image").also { it.text = contentDescription; it.modifier = modifier })
}

@Composable
fun Canvas(modifier: Modifier, onDraw: androidx.compose.ui.graphics.drawscope.e_2.() -> Unit) {
    val drawn = ArrayList<String>()
    val scope = object : androidx.compose.ui.graphics.drawscope.e_2 {
        override fun j(): Long = sizing.SizePacker.pack(100f, 40f)
        override fun g0(dp: Float): Float = dp
        override fun record(op: String) { drawn.add(op) }
    }
    scope.onDraw()
    Composers.current.emit(UiNode("Canvas").also { it.modifier = modifier; it.value = drawn })
}

/** The renamed foundation helpers. */
object f {
    /** background(modifier, color, shape) */
    @JvmStatic
    fun e(modifier: Any?, color: Long, shape: Any?): Modifier = modifier.chain(ModifierElement("background", Color(color), shape))

    /** background(modifier, brush, shape, alpha) */
    @JvmStatic
    fun d(vararg a: Any?): Modifier = a[0].chain(ModifierElement("background", a.getOrNull(1), a.getOrNull(2)))

    /** clickable$default: the handler is the one function among the arguments; enabled unless
     *  an explicit false is not masked as default. */
    @JvmStatic
    fun i(vararg a: Any?): Modifier = clickable(a)

    /** clickable(modifier, interactionSource, indication, enabled, label, role, onClick, mask) */
    @JvmStatic
    fun h(vararg a: Any?): Modifier = clickable(a)

    private fun clickable(a: Array<out Any?>): Modifier {
        val modifier = a.firstOrNull { it is Modifier }
        val onClick = a.lastOrNull { it != null && it !is Modifier && it !is Number && it !is Boolean && it !is String &&
            it !is androidx.compose.foundation.interaction.n_2 }
        return modifier.chain(ModifierElement.Clickable(onClick, true, "clickable"))
    }

    /** rememberScrollState(composer) */
    @JvmStatic
    fun p(composer: Any?): ScrollState = (composer as o_2).rememberKeyed(callSiteKey(), emptyArray()) { ScrollState(0) }

    /** verticalScroll(modifier, state) */
    @JvmStatic
    fun s(modifier: Any?, state: Any?): Modifier = modifier.chain(ModifierElement("verticalScroll"))

    /** isSystemInDarkTheme(composer) */
    @JvmStatic
    fun m(composer: Any?): Boolean = darkTheme(composer as o_2)

    internal fun darkTheme(c: o_2): Boolean {
        val ctx = c.k(LocalContext) as Context
        return (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
