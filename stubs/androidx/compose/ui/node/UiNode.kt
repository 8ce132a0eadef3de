/*
 * Compose stand-in (stubs/): the node tree a composition builds. A node has a kind (Text, Button,
 * Row, TextField, Switch …), its text, enabled and checked state, value and handlers. Layout
 * nodes of the compiled-form code take their kind from their measure policy and their click
 * handlers from their modifier; the material functions add their own nodes.
 */
package androidx.compose.ui.node

import androidx.compose.runtime.Handlers
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierElement

class UiNode(var kind: String) : ComposeUiNode {
    var text: String? = null
    var enabled: Boolean = true
    /** Checked or selected state of switches, checkboxes, tabs and chips. */
    var checked: Boolean? = null
    /** Current value of a text field, or another value the node shows. */
    var value: Any? = null
    var onClick: Any? = null
    /** Takes the new value: the new text of a field or the new checked state. */
    var onValueChange: Any? = null
    var modifier: Modifier? = null
    var parent: UiNode? = null
    val children = ArrayList<UiNode>()

    /** The click handler of the node itself or of its modifier (clickable, toggleable). */
    val clickHandler: Any?
        get() = onClick ?: modifier?.let { m ->
            m.elements().lastOrNull { it is ModifierElement.Clickable && it.enabled }
                ?.let { (it as ModifierElement.Clickable).onClick }
        }

    /** Texts of this node and every node below it, in order. */
    fun allText(): String = buildString {
        fun walk(n: UiNode) {
            n.text?.let { if (isNotEmpty()) append(' '); append(it) }
            n.children.forEach { walk(it) }
        }
        walk(this@UiNode)
    }

    fun describe(): String = buildString {
        append(kind)
        text?.let { append(" \"").append(it).append('"') }
        value?.let { if (kind.contains("Field")) append(" value=\"").append(it).append('"') }
        // An icon shows the name the code gave its vector (Rounded.Add), so icon-only controls can be told apart.
        if (kind == "Icon") value?.let { append(" icon=").append(it) }
        checked?.let { append(if (it) " [on]" else " [off]") }
        if (!enabled) append(" [disabled]")
        if (clickHandler != null && onClick == null) append(" [clickable]")
    }

    fun dump(sb: StringBuilder, depth: Int) {
        repeat(depth) { sb.append("  ") }
        sb.append(describe()).append('\n')
        for (c in children) c.dump(sb, depth + 1)
    }

    fun click() {
        Handlers.call(clickHandler ?: error("$kind is not clickable"))
    }

    override fun toString() = describe()
}

/** ComposeUiNode: the node type of the compiled-form layout calls, with its setters. */
interface ComposeUiNode {
    companion object {
        val Constructor: () -> ComposeUiNode = { UiNode("Layout") }
        val SetMeasurePolicy: ComposeUiNode.(Any?) -> Unit = { p ->
            (this as UiNode).kind = (p as? androidx.compose.ui.layout.MeasurePolicy)?.kind ?: "Layout"
        }
        val SetResolvedCompositionLocals: ComposeUiNode.(Any?) -> Unit = { }
        val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit = { }
        val SetModifier: ComposeUiNode.(Any?) -> Unit = { m -> (this as UiNode).modifier = m as? Modifier }
    }
}

/** ComposeUiNode.Companion under its renamed name: b Constructor, f SetMeasurePolicy,
 *  e SetResolvedCompositionLocals, g SetCompositeKeyHash, d SetModifier. The compiled-form code
 *  casts b and g to the app's names for Function0 and Function2, so they are those. */
@Suppress("UNCHECKED_CAST")
object g_2 {
    @JvmField val b: () -> ComposeUiNode = object : functions.NoArgAction {
        override fun invoke(): Any? = ComposeUiNode.Constructor()
    } as () -> ComposeUiNode
    @JvmField val f: ComposeUiNode.(Any?) -> Unit = ComposeUiNode.SetMeasurePolicy
    @JvmField val e: ComposeUiNode.(Any?) -> Unit = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val g: ComposeUiNode.(Int) -> Unit = object : functions.TwoArgAction {
        override fun invoke(node: Any?, hash: Any?): Any? = ComposeUiNode.SetCompositeKeyHash(node as ComposeUiNode, hash as Int)
    } as ComposeUiNode.(Int) -> Unit
    @JvmField val d: ComposeUiNode.(Any?) -> Unit = ComposeUiNode.SetModifier
}
