/*
 * Compose stand-in (stubs/): modifiers as plain values. A modifier is a list of elements (name
 * and arguments); clickable and toggleable elements carry the handler a click on the node
 * calls. q_2 is the renamed Modifier type, n_2 the renamed Modifier.Companion (its `a` is the
 * empty modifier), a_2 holds materializeModifier (c) and Modifier.composed (a).
 */
package androidx.compose.ui

import androidx.compose.runtime.Composers
import androidx.compose.runtime.invokeComposable

/** Modifier under its renamed name q_2; the real name is an alias of it, so both are one type. */
interface q_2 {
    fun elements(): List<ModifierElement>

    infix fun then(other: Modifier): Modifier {
        val a = elements()
        val b = other.elements()
        return when {
            a.isEmpty() -> other
            b.isEmpty() -> this
            else -> CombinedModifier(a + b)
        }
    }

    /** then, under its renamed name. */
    fun w(other: Any?): Modifier = then(other.asModifier())

    /** The empty modifier, also reachable as n_2.a. */
    companion object : n_2()
}

typealias Modifier = q_2

/** Modifier.Companion under its renamed name; `a` is the empty modifier. */
open class n_2 internal constructor() : Modifier {
    override fun elements(): List<ModifierElement> = emptyList()
    override fun toString() = "Modifier"

    companion object {
        @JvmField val a: n_2 = q_2.Companion
    }
}

/** One modifier element: its name and arguments, compared by value. */
open class ModifierElement(val name: String, val args: List<Any?>) : Modifier {
    constructor(name: String, vararg args: Any?) : this(name, args.toList())

    override fun elements(): List<ModifierElement> = listOf(this)
    override fun equals(other: Any?) = other is ModifierElement && other.javaClass == javaClass &&
        other.name == name && other.args == args
    override fun hashCode() = name.hashCode() * 31 + args.hashCode()
    override fun toString() = "$name$args"

    /** clickable / toggleable / selectable: a click on the node calls [onClick]. */
    class Clickable(val onClick: Any?, val enabled: Boolean, label: String) : ModifierElement(label, listOf(onClick, enabled))
}

class CombinedModifier(private val elems: List<ModifierElement>) : Modifier {
    override fun elements() = elems
    override fun equals(other: Any?) = other is CombinedModifier && other.elems == elems
    override fun hashCode() = elems.hashCode()
    override fun toString() = elems.joinToString(".")
}

/** Chains an element onto any modifier value the compiled-form code passes (null is empty). */
fun Any?.chain(element: ModifierElement): Modifier = asModifier() then element

fun Any?.asModifier(): Modifier = (this as? Modifier) ?: Modifier

/** A modifier made by a factory run in the composition (Modifier.composed). */
class ComposedModifier(val factory: Any?) : ModifierElement("composed", listOf(factory))

fun Modifier.composed(factory: Modifier.() -> Modifier): Modifier = this then ComposedModifier(factory)

/** a_2.c = materializeModifier (runs composed factories), a_2.a = Modifier.composed. */
object a_2 {
    @JvmStatic
    fun c(composer: Any?, modifier: Any?): Modifier {
        val m = modifier.asModifier()
        if (m.elements().none { it is ComposedModifier }) return m
        var out: Modifier = Modifier
        for (e in m.elements()) {
            out = if (e is ComposedModifier) out then materialized(e) else out then e
        }
        return out
    }

    @Suppress("UNCHECKED_CAST")
    private fun materialized(e: ComposedModifier): Modifier {
        val f = e.factory
        val made = when (f) {
            is Function3<*, *, *, *> -> (f as Function3<Any?, Any?, Any?, Any?>).invoke(Modifier, Composers.current, 0)
            is Function1<*, *> -> (f as Function1<Any?, Any?>).invoke(Modifier)
            else -> null
        }
        return made.asModifier()
    }

    @JvmStatic
    fun a(modifier: Any?, factory: Any?): Modifier = modifier.asModifier() then ComposedModifier(factory)
}
