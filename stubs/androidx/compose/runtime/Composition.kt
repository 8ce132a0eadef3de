/*
 * Compose stand-in (stubs/): a composition and the tracking of the states it reads. A pass runs
 * the content with a fresh composer over the kept slot tree; the states read during the pass are
 * recorded, and writing one of them asks the owner (ComposeView) to compose again. Effects are
 * started after the pass and stopped when their groups leave the composition.
 */
package androidx.compose.runtime

import androidx.compose.ui.node.UiNode
import java.util.Collections
import java.util.IdentityHashMap

class Composition(private val invalidate: () -> Unit) {
    internal val root = Group(0)
    val rootNode = UiNode("Root")
    private val reads: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap()))
    var isDisposed = false
        private set
    private var composing = false
    private var dirtyWhileComposing = false

    /** Composes [content] (a (Composer, Int) lambda) once, with [locals] provided. */
    fun compose(content: Any?, locals: Map<CompositionLocal<*>, Any?>) {
        if (isDisposed) return
        val c = ComposerImpl(this)
        reads.clear()
        composing = true
        dirtyWhileComposing = false
        StateTracking.register(this)
        try {
            Composers.with(c) {
                c.begin(root, rootNode, locals)
                invokeComposable(content, c, 0)
                c.finish()
            }
        } finally {
            composing = false
        }
        for (o in c.forgotten) o.onForgotten()
        for (o in c.remembered) if (o !in c.forgotten) o.onRemembered()
        if (dirtyWhileComposing) invalidate()
    }

    internal fun recordRead(state: Any) { reads.add(state) }

    internal fun onWrite(state: Any) {
        if (isDisposed || !reads.contains(state)) return
        if (composing) dirtyWhileComposing = true else invalidate()
    }

    fun dispose() {
        if (isDisposed) return
        isDisposed = true
        StateTracking.unregister(this)
        val gone = ArrayList<RememberObserver>()
        root.forget(gone)
        for (o in gone) o.onForgotten()
        rootNode.children.clear()
    }
}

/** Records reads of state objects by the composing composition and fans out writes. */
object StateTracking {
    private val compositions = Collections.synchronizedList(ArrayList<Composition>())
    private val writeListeners = Collections.synchronizedList(ArrayList<(Any) -> Unit>())

    internal fun register(c: Composition) { if (!compositions.contains(c)) compositions.add(c) }
    internal fun unregister(c: Composition) { compositions.remove(c) }

    @JvmStatic
    fun read(state: Any) {
        Composers.currentOrNull?.composition?.recordRead(state)
        readObserver.get()?.invoke(state)
    }

    @JvmStatic
    fun written(state: Any) {
        for (c in compositions.toTypedArray()) c.onWrite(state)
        for (l in writeListeners.toTypedArray()) l(state)
    }

    internal val readObserver = ThreadLocal<((Any) -> Unit)?>()

    internal fun addWriteListener(l: (Any) -> Unit) { writeListeners.add(l) }
    internal fun removeWriteListener(l: (Any) -> Unit) { writeListeners.remove(l) }
}

/**
 * Calls a composable lambda as the compiled-form code passes them: a (Composer, Int) function,
 * a (Scope, Composer, Int) function, a ComposableLambdaImpl, or a plain Kotlin lambda of the
 * real-API dialect that takes no composer (or only its scope).
 */
fun invokeComposable(content: Any?, composer: Composer, changed: Int, vararg scope: Any?) {
    if (content == null) return
    @Suppress("UNCHECKED_CAST")
    when {
        content is androidx.compose.runtime.internal.a_2 -> content.call(composer, changed, *scope)
        scope.isEmpty() && content is Function2<*, *, *> -> (content as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        scope.isEmpty() && content is Function0<*> -> (content as Function0<Any?>).invoke()
        scope.size == 1 && content is Function3<*, *, *, *> -> (content as Function3<Any?, Any?, Any?, Any?>).invoke(scope[0], composer, changed)
        scope.size == 1 && content is Function1<*, *> -> (content as Function1<Any?, Any?>).invoke(scope[0])
        scope.size == 2 && content is Function4<*, *, *, *, *> -> (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope[0], scope[1], composer, changed)
        scope.size == 2 && content is Function2<*, *, *> -> (content as Function2<Any?, Any?, Any?>).invoke(scope[0], scope[1])
        else -> Handlers.call(content, *scope, composer, changed)
    }
}

/** Calls an event handler of any function shape (Kotlin FunctionN or an app alias with invoke). */
object Handlers {
    @JvmStatic
    fun call(handler: Any?, vararg args: Any?): Any? {
        if (handler == null) return null
        @Suppress("UNCHECKED_CAST")
        when (args.size) {
            0 -> if (handler is Function0<*>) return handler.invoke()
            1 -> if (handler is Function1<*, *>) return (handler as Function1<Any?, Any?>).invoke(args[0])
            2 -> if (handler is Function2<*, *, *>) return (handler as Function2<Any?, Any?, Any?>).invoke(args[0], args[1])
            3 -> if (handler is Function3<*, *, *, *>) return (handler as Function3<Any?, Any?, Any?, Any?>).invoke(args[0], args[1], args[2])
        }
        // An alias interface of another shape: its public invoke of the same arity.
        val m = handler.javaClass.methods.firstOrNull { it.name == "invoke" && it.parameterCount == args.size }
            ?: error("no invoke/${args.size} on ${handler.javaClass.name}")
        m.isAccessible = true
        return m.invoke(handler, *args)
    }
}
