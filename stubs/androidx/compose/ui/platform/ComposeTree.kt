/*
 * Compose stand-in (stubs/): the public way to see and use what the compositions show. dump()
 * prints every attached ComposeView's node tree as indented text; click(text) clicks the node
 * showing that text (or its nearest clickable ancestor), else the one holding an icon of that
 * name (the name the code gave its vector, Rounded.Add), else, for "LABEL>KIND", the clickable
 * node of that kind beside LABEL (a mark that shows neither text nor icon); type(label, text)
 * types into the text field with that label, placeholder or value; toggle(text) flips the switch
 * or checkbox next to that text; recompose() applies pending state changes at once (they are
 * otherwise applied on the main looper). The start command and the tests use it; the app does not.
 */
package androidx.compose.ui.platform

import androidx.compose.runtime.Handlers
import androidx.compose.ui.node.UiNode

object ComposeTree {
    internal val views = ArrayList<ComposeView>()

    private fun roots(): List<UiNode> = views.mapNotNull { it.root }

    @JvmStatic
    fun dump(): String = views.joinToString("") { it.dump() }

    /** Composes every attached view now, without waiting for the main looper (main thread only). */
    @JvmStatic
    fun recompose() = views.toList().forEach { it.compose() }

    /** Every node in the attached trees, depth first. */
    @JvmStatic
    fun nodes(): List<UiNode> = roots().flatMap { flatten(it) }

    private fun flatten(n: UiNode): List<UiNode> {
        val out = ArrayList<UiNode>()
        fun walk(x: UiNode) { out.add(x); x.children.forEach { walk(it) } }
        walk(n)
        return out
    }

    /** The nodes whose own text equals [text]; else those whose text contains it. */
    @JvmStatic
    fun find(text: String): List<UiNode> = find(roots(), text)

    private fun find(roots: List<UiNode>, text: String): List<UiNode> {
        val all = roots.flatMap { flatten(it) }
        val exact = all.filter { it.text == text }
        return exact.ifEmpty { all.filter { it.text?.contains(text) == true } }
    }

    @JvmStatic
    fun click(text: String) = click(roots(), text)

    @JvmStatic
    fun type(label: String, text: String) = type(roots(), label, text)

    @JvmStatic
    fun toggle(text: String) = toggle(roots(), text)

    internal fun click(roots: List<UiNode>, text: String) {
        val icons = roots.flatMap { flatten(it) }.filter { it.kind == "Icon" && it.value == text }
        // An open dialog is what a person touches first.
        val found = find(roots, text).ifEmpty { icons }.ifEmpty { beside(roots, text) }
        for (n in found.sortedByDescending { n -> generateSequence(n) { it.parent }.any { it.kind.endsWith("Dialog") } }) {
            var x: UiNode? = n
            while (x != null) {
                if (x.clickHandler != null) {
                    check(x.enabled) { "\"$text\" is disabled" }
                    x.click()
                    return
                }
                x = x.parent
            }
        }
        error("no clickable node shows \"$text\"\n" + roots.joinToString("") { r -> StringBuilder().also { r.dump(it, 0) } })
    }

    /** For "LABEL>KIND": the first clickable node of KIND in the nearest ancestor of LABEL's node that holds one. */
    private fun beside(roots: List<UiNode>, text: String): List<UiNode> {
        val label = text.substringBeforeLast('>', "")
        val kind = text.substringAfterLast('>')
        if (label.isEmpty()) return emptyList()
        return find(roots, label).mapNotNull { n ->
            generateSequence(n) { it.parent }.firstNotNullOfOrNull { a -> flatten(a).firstOrNull { it.kind == kind && it.clickHandler != null } }
        }
    }

    internal fun type(roots: List<UiNode>, label: String, text: String) {
        val fields = roots.flatMap { flatten(it) }.filter { it.kind.endsWith("TextField") }
        val field = fields.firstOrNull { it.text == label || it.allText().contains(label) || it.value?.toString() == label }
            ?: error("no text field labelled \"$label\"")
        check(field.enabled) { "field \"$label\" is disabled" }
        val v = field.value
        val newValue: Any = if (v is androidx.compose.ui.text.input.d0_2) {
            androidx.compose.ui.text.input.TextFieldValue(text)
        } else text
        Handlers.call(field.onValueChange ?: error("field \"$label\" is read-only"), newValue)
    }

    internal fun toggle(roots: List<UiNode>, text: String) {
        for (n in find(roots, text)) {
            var scope: UiNode? = n
            while (scope != null) {
                val t = flatten(scope).firstOrNull { it.checked != null && it.onValueChange != null }
                if (t != null) {
                    check(t.enabled) { "toggle at \"$text\" is disabled" }
                    Handlers.call(t.onValueChange, !(t.checked ?: false))
                    return
                }
                scope = scope.parent
            }
        }
        error("no switch or checkbox near \"$text\"")
    }
}
