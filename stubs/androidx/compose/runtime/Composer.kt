/*
 * Compose stand-in (stubs/): the composer. One object serves the three dialects of the UI code:
 * it is at once Composer (real member names), k_2 (the renamed interface, letter members),
 * o_2 (the renamed implementation) and ComposerImpl. Real-API @Composable functions are plain
 * Kotlin functions here (no Compose compiler plugin) and reach the composer through
 * Composers.current. Remembered values live in a tree of groups, kept by group key and
 * position; layout nodes live in their node groups and are re-parented on every pass, so the
 * node tree always mirrors the last composition.
 */
package androidx.compose.runtime

import androidx.compose.ui.node.UiNode

/** Marks a composable function. Without the compiler plugin it changes nothing. */
@Target(
    AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.PROPERTY_GETTER
)
@Retention(AnnotationRetention.BINARY)
annotation class Composable

@Retention(AnnotationRetention.BINARY)
annotation class ReadOnlyComposable

@Retention(AnnotationRetention.BINARY)
annotation class Stable

@Retention(AnnotationRetention.BINARY)
annotation class Immutable

/** Renamed interface of the compiled-form code (letter members). Every composer is one. */
interface k_2 {
    /** getSkipping */
    fun z(): Boolean
    /** skipToGroupEnd */
    fun M()
    /** end(isNode): endNode when true, endReplaceGroup when false */
    fun q(isNode: Boolean)
    /** rememberedValue */
    fun I(): Any?
    /** startReplaceGroup */
    fun S(key: Int)
    /** consume(local) */
    fun <T> k(local: CompositionLocal<T>): T
    /** updateRememberedValue */
    fun b0(value: Any?)
    /** changed(Any) */
    fun f(value: Any?): Boolean
    /** currentCompositionLocalMap */
    fun m(): Any?
    /** startReusableNode */
    fun W()
    /** createNode */
    fun l(factory: Any?)
    /** useNode */
    fun e0()
    /** changedInstance */
    fun h(value: Any?): Boolean
    /** changed(Int) */
    fun d(value: Int): Boolean
    /** changed(Boolean) */
    fun g(value: Boolean): Boolean
    /** changed(Float) */
    fun c(value: Float): Boolean
    /** startRestartGroup */
    fun U(key: Int): k_2
    /** startDefaults */
    fun O()
    /** getDefaultsInvalid */
    fun y(): Boolean
    /** endDefaults */
    fun r()
    /** endRestartGroup */
    fun s(): s1_2?
}

/** The real Composer interface, as dialect A and B code calls it. */
interface Composer : k_2 {
    val skipping: Boolean
    fun skipToGroupEnd()
    val compoundKeyHash: Int
    val currentCompositionLocalMap: Any?
    val inserting: Boolean
    fun startReusableNode()
    fun createNode(factory: Any?)
    fun useNode()
    fun endNode()
    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)
    fun apply(value: Any?, block: Any?)
    fun changed(value: Any?): Boolean
    fun changedInstance(value: Any?): Boolean
    fun startReplaceGroup(key: Int)
    fun endReplaceGroup()
    fun startReplaceableGroup(key: Int)
    fun endReplaceableGroup()
    fun startRestartGroup(key: Int): Composer
    fun endRestartGroup(): s1_2?
    fun <T> consume(local: CompositionLocal<T>): T
    /** Not a real member: the first commit calls it so (AccountSettingsContent). */
    fun stringResource(id: Int): String

    companion object {
        /** The sentinel rememberedValue() answers for a slot not yet written (j_2.a). */
        @JvmStatic
        val Empty: Any get() = j_2.a
    }
}

/** Observes being remembered and forgotten by a composition (effects, coroutine scopes). */
interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
}

/** One group of the slot tree: its remembered slots, child groups and, for node groups, its node. */
internal class Group(val key: Int) {
    val slots = ArrayList<Any?>()
    val children = ArrayList<Group>()
    var node: UiNode? = null

    fun forget(sink: MutableList<RememberObserver>) {
        for (s in slots) if (s is RememberObserver) sink.add(s)
        for (c in children) c.forget(sink)
        slots.clear(); children.clear()
    }
}

internal class Frame(val group: Group, val inserting: Boolean, val hash: Int) {
    var slot = 0
    var child = 0
    var lastRead = -1
    var pendingAppend = false
}

/** Where the real-API functions find the composer that is composing on this thread. */
object Composers {
    private val local = ThreadLocal<o_2?>()

    @JvmStatic
    val current: o_2
        get() = local.get() ?: error("Composable called outside a composition")

    @JvmStatic
    val currentOrNull: o_2? get() = local.get()

    internal fun <T> with(c: o_2, block: () -> T): T {
        val prev = local.get()
        local.set(c)
        try { return block() } finally { local.set(prev) }
    }
}

/**
 * The composer implementation (renamed o_2). One instance runs one pass of one composition.
 * Skipping is never allowed: every pass rebuilds the node tree from the root.
 */
open class o_2 internal constructor(internal val composition: Composition) : Composer {
    /** inserting: the current group was created in this pass. */
    @JvmField var O: Boolean = true
    /** compoundKeyHash of the current group. */
    @JvmField var P: Int = 0

    private val frames = ArrayList<Frame>()
    private val nodes = ArrayList<UiNode>()
    internal var locals: Map<CompositionLocal<*>, Any?> = emptyMap()
    internal val forgotten = ArrayList<RememberObserver>()
    internal val remembered = ArrayList<RememberObserver>()

    internal fun begin(root: Group, rootNode: UiNode, baseLocals: Map<CompositionLocal<*>, Any?>) {
        frames.clear(); nodes.clear()
        frames.add(Frame(root, false, 0))
        rootNode.children.clear()
        nodes.add(rootNode)
        locals = baseLocals
        sync()
    }

    internal fun finish() {
        while (frames.size > 1) endGroup()
        val f = frames.removeAt(0)
        trim(f)
    }

    private fun top() = frames[frames.size - 1]

    private fun sync() {
        val f = top()
        O = f.inserting
        P = f.hash
    }

    /** The node that children emitted now are added to. */
    val currentNode: UiNode get() = nodes[nodes.size - 1]

    internal fun startGroup(key: Int) {
        val parent = top()
        val list = parent.group.children
        var g: Group? = null
        if (parent.child < list.size && list[parent.child].key == key) {
            g = list[parent.child]
        } else {
            for (j in parent.child + 1 until list.size) {
                if (list[j].key == key) {
                    // The groups between were left out of this pass: forget them.
                    for (k in parent.child until j) list[k].forget(forgotten)
                    list.subList(parent.child, j).clear()
                    g = list[parent.child]
                    break
                }
            }
        }
        val inserting = g == null
        if (g == null) {
            g = Group(key)
            list.add(parent.child, g)
        }
        parent.child++
        frames.add(Frame(g, inserting || parent.inserting, 31 * parent.hash + key))
        sync()
    }

    private fun trim(f: Frame) {
        val g = f.group
        if (f.child < g.children.size) {
            val gone = g.children.subList(f.child, g.children.size)
            for (c in gone) c.forget(forgotten)
            gone.clear()
        }
        if (f.slot < g.slots.size) {
            val gone = g.slots.subList(f.slot, g.slots.size)
            for (s in gone) if (s is RememberObserver) forgotten.add(s)
            gone.clear()
        }
    }

    internal fun endGroup() {
        if (frames.size <= 1) return
        val f = frames.removeAt(frames.size - 1)
        trim(f)
        sync()
    }

    /** Adds a leaf or container node under the current node; the caller pops containers. */
    fun emit(node: UiNode): UiNode {
        currentNode.children.add(node)
        node.parent = currentNode
        return node
    }

    fun pushNode(node: UiNode) { nodes.add(node) }
    fun popNode() { if (nodes.size > 1) nodes.removeAt(nodes.size - 1) }

    /** Runs [body] inside a group and with [node] as the parent of what it emits. */
    fun <T> inNode(key: Int, node: UiNode, body: () -> T): T {
        startGroup(key)
        emit(node)
        pushNode(node)
        try { return body() } finally { popNode(); endGroup() }
    }

    fun <T> inGroup(key: Int, body: () -> T): T {
        startGroup(key)
        try { return body() } finally { endGroup() }
    }

    // ---- slots ----
    override fun rememberedValue(): Any? {
        val f = top()
        val slots = f.group.slots
        if (f.slot < slots.size) {
            f.lastRead = f.slot
            f.pendingAppend = false
            return slots[f.slot++]
        }
        f.pendingAppend = true
        f.lastRead = -1
        return j_2.a
    }

    override fun updateRememberedValue(value: Any?) {
        val f = top()
        val slots = f.group.slots
        if (f.pendingAppend) {
            slots.add(value); f.slot++
        } else if (f.lastRead >= 0 && f.lastRead == f.slot - 1) {
            val old = slots[f.lastRead]
            slots[f.lastRead] = value
            if (old !== value && old is RememberObserver) forgotten.add(old)
        } else if (f.slot < slots.size) {
            val old = slots[f.slot]
            slots[f.slot++] = value
            if (old !== value && old is RememberObserver) forgotten.add(old)
        } else {
            slots.add(value); f.slot++
        }
        f.pendingAppend = false
        f.lastRead = -1
        if (value is RememberObserver) remembered.add(value)
    }

    private fun changedBy(value: Any?, same: (Any?, Any?) -> Boolean): Boolean {
        val f = top()
        val slots = f.group.slots
        f.pendingAppend = false
        f.lastRead = -1
        if (f.slot < slots.size) {
            val old = slots[f.slot]
            slots[f.slot++] = value
            return !same(old, value)
        }
        slots.add(value); f.slot++
        return true
    }

    override fun changed(value: Any?): Boolean = changedBy(value) { a, b -> a == b }
    override fun changedInstance(value: Any?): Boolean = changedBy(value) { a, b -> a === b }

    /** remember(keys) { calc } as the real-API and library functions use it, in its own group. */
    fun <T> rememberKeyed(key: Int, keys: Array<out Any?>, calc: () -> T): T {
        startGroup(key)
        try {
            var invalid = false
            for (k in keys) invalid = changed(k) or invalid
            val v = rememberedValue()
            if (invalid || v === j_2.a) {
                val n = calc()
                updateRememberedValue(n)
                return n
            }
            @Suppress("UNCHECKED_CAST")
            return v as T
        } finally { endGroup() }
    }

    // ---- groups ----
    override val skipping: Boolean get() = false
    override fun skipToGroupEnd() {}
    override val compoundKeyHash: Int get() = P
    override val currentCompositionLocalMap: Any? get() = locals
    override val inserting: Boolean get() = O
    override fun startReusableNode() = startGroup(125)
    override fun createNode(factory: Any?) {
        val f = top()
        @Suppress("UNCHECKED_CAST")
        val made = (factory as? Function0<Any?>)?.invoke() as? UiNode ?: UiNode("Layout")
        f.group.node = made
        attach(made)
    }

    override fun useNode() {
        val f = top()
        val n = f.group.node ?: UiNode("Layout").also { f.group.node = it }
        attach(n)
    }

    private fun attach(n: UiNode) {
        n.children.clear()
        emit(n)
        pushNode(n)
    }

    override fun endNode() {
        popNode()
        endGroup()
    }

    override fun apply(value: Any?, block: Any?) {
        val node = top().group.node ?: currentNode
        @Suppress("UNCHECKED_CAST")
        (block as? Function2<Any?, Any?, Any?>)?.invoke(node, value)
    }

    override fun startReplaceGroup(key: Int) = startGroup(key)
    override fun endReplaceGroup() = endGroup()
    override fun startReplaceableGroup(key: Int) = startGroup(key)
    override fun endReplaceableGroup() = endGroup()
    override fun startRestartGroup(key: Int): Composer { startGroup(key); return this }
    override fun endRestartGroup(): s1_2? { endGroup(); return s1_2() }

    @Suppress("UNCHECKED_CAST")
    override fun <T> consume(local: CompositionLocal<T>): T = readLocal(local) as T

    internal fun readLocal(local: Any?): Any? {
        val l = local as CompositionLocal<*>
        return if (locals.containsKey(l)) locals[l] else l.defaultValue()
    }

    /** Runs [body] with [values] provided to it (CompositionLocalProvider). */
    fun <T> provide(values: Array<out Any?>, body: () -> T): T {
        val saved = locals
        val next = HashMap(locals)
        for (v in values) {
            val pv = v as r1_2
            next[pv.local] = pv.value
        }
        locals = next
        try { return body() } finally { locals = saved }
    }

    override fun stringResource(id: Int): String =
        androidx.compose.ui.res.Resources.string(this, id, emptyArray())

    // ---- letter members (k_2) ----
    override fun z(): Boolean = skipping
    override fun M() = skipToGroupEnd()
    override fun q(isNode: Boolean) { if (isNode) endNode() else endGroup() }
    override fun I(): Any? = rememberedValue()
    override fun S(key: Int) = startGroup(key)
    @Suppress("UNCHECKED_CAST")
    override fun <T> k(local: CompositionLocal<T>): T = readLocal(local) as T
    override fun b0(value: Any?) = updateRememberedValue(value)
    override fun f(value: Any?): Boolean = changed(value)
    override fun m(): Any? = currentCompositionLocalMap
    override fun W() = startReusableNode()
    override fun l(factory: Any?) = createNode(factory)
    override fun e0() = useNode()
    override fun h(value: Any?): Boolean = changedInstance(value)
    override fun d(value: Int): Boolean = changed(value)
    override fun g(value: Boolean): Boolean = changed(value)
    override fun c(value: Float): Boolean = changed(value)
    override fun U(key: Int): k_2 = startRestartGroup(key)
    override fun O() = startGroup(-127)
    override fun y(): Boolean = false
    override fun r() = endGroup()
    override fun s(): s1_2? = endRestartGroup()
}

/** The real ComposerImpl name; the same object as o_2 (code casts to both). */
class ComposerImpl internal constructor(composition: Composition) : o_2(composition)

/** RecomposeScopeImpl (renamed s1_2): `d` holds the restart block; a pass recomposes from the root. */
class s1_2 {
    @JvmField var d: Any? = null
}

/** Group key for a real-API call site: the first caller outside the stand-in, by class and line. */
internal fun callSiteKey(): Int {
    val trace = Throwable().stackTrace
    for (e in trace) {
        val c = e.className
        if (c.startsWith("androidx.compose.") || c.startsWith("kotlin.") || c.startsWith("androidx.activity.compose.")) continue
        return (c.hashCode() * 31 + e.methodName.hashCode()) * 31 + e.lineNumber
    }
    return 0
}

/** The composer of the running composition (currentComposer). */
val currentComposer: Composer
    @Composable get() = Composers.current
