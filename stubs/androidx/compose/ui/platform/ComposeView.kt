/*
 * Compose stand-in (stubs/): ComposeView, the Android view that hosts a composition. It composes
 * its content when attached to a window and again, on the main looper, whenever a state the
 * content read changes; it disposes the composition when detached. Its node tree can be printed
 * and acted on as a person would (ComposeTree).
 */
package androidx.compose.ui.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.UiNode

open class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var content: Any? = null
    private var composition: Composition? = null
    private val handler = Handler(Looper.getMainLooper())
    private var scheduled = false

    /** Sets the composable content: a `() -> Unit` lambda or a ComposableLambdaImpl. */
    fun setContent(content: () -> Any?) {
        this.content = content
        if (isAttachedToWindow) compose()
    }

    /** The stand-in has one composition per view, so there is no parent context to set. */
    fun setParentCompositionContext(parent: Any?) {}

    fun disposeComposition() {
        composition?.dispose()
        composition = null
        ComposeTree.views.remove(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!ComposeTree.views.contains(this)) ComposeTree.views.add(this)
        compose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeComposition()
    }

    /** Composes now (on the calling thread, which must be the main one). */
    fun compose() {
        val c = content ?: return
        val comp = composition ?: Composition { scheduleRecompose() }.also { composition = it }
        scheduled = false
        comp.compose(c, baseLocals())
    }

    private fun scheduleRecompose() {
        if (scheduled) return
        scheduled = true
        handler.post { if (scheduled && composition != null) compose() }
    }

    private fun baseLocals(): Map<CompositionLocal<*>, Any?> = hashMapOf(
        LocalContext to context,
        LocalView to this,
        LocalConfiguration to context.resources.configuration,
    )

    /** The root of the last composition's node tree. */
    val root: UiNode? get() = composition?.rootNode

    /** The tree as indented text, one node a line. */
    fun dump(): String {
        val sb = StringBuilder()
        root?.children?.forEach { it.dump(sb, 0) }
        return sb.toString()
    }

    fun click(text: String) = ComposeTree.click(listOfNotNull(root), text)
    fun type(label: String, text: String) = ComposeTree.type(listOfNotNull(root), label, text)
    fun toggle(text: String) = ComposeTree.toggle(listOfNotNull(root), text)
}
