/*
 * Compose stand-in (stubs/): remember, effects and composition locals. The real-API forms keep
 * their values in a group keyed by their call site, so a remember inside an if keeps its own
 * value; the compiled-form code keeps them by position in its own groups.
 */
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Composable
fun <T> remember(calculation: () -> T): T =
    Composers.current.rememberKeyed(callSiteKey(), emptyArray(), calculation)

@Composable
fun <T> remember(key1: Any?, calculation: () -> T): T =
    Composers.current.rememberKeyed(callSiteKey(), arrayOf(key1), calculation)

@Composable
fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T =
    Composers.current.rememberKeyed(callSiteKey(), arrayOf(key1, key2), calculation)

@Composable
fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T =
    Composers.current.rememberKeyed(callSiteKey(), arrayOf(key1, key2, key3), calculation)

@Composable
fun <T> remember(vararg keys: Any?, calculation: () -> T): T =
    Composers.current.rememberKeyed(callSiteKey(), keys, calculation)

/** Runs [block] in the composition's coroutine while it stays remembered under the same keys. */
internal class LaunchedEffectImpl(private val block: Any?) : RememberObserver {
    private var scope: CoroutineScope? = null

    override fun onRemembered() {
        val s = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope = s
        s.launch {
            @Suppress("UNCHECKED_CAST")
            (block as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    override fun onForgotten() {
        scope?.cancel()
        scope = null
    }
}

internal fun launchedEffect(c: o_2, key: Int, keys: Array<out Any?>, block: Any?) {
    c.rememberKeyed(key, keys) { LaunchedEffectImpl(block) }
}

@Composable
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) =
    launchedEffect(Composers.current, callSiteKey(), arrayOf(key1), block)

@Composable
fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) =
    launchedEffect(Composers.current, callSiteKey(), arrayOf(key1, key2), block)

@Composable
fun LaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit) =
    launchedEffect(Composers.current, callSiteKey(), arrayOf(key1, key2, key3), block)

@Composable
fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) =
    launchedEffect(Composers.current, callSiteKey(), keys, block)

/** The scope DisposableEffect's block runs in. */
class DisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult =
        object : DisposableEffectResult {
            override fun dispose() { onDisposeEffect() }
        }
}

interface DisposableEffectResult {
    fun dispose()
}

@Composable
fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    Composers.current.rememberKeyed(callSiteKey(), arrayOf(key1)) {
        object : RememberObserver {
            var result: DisposableEffectResult? = null
            override fun onRemembered() { result = DisposableEffectScope().effect() }
            override fun onForgotten() { result?.dispose(); result = null }
        }
    }
}

/** A coroutine scope that lives as long as the call stays in the composition. */
internal class CompositionScope : RememberObserver {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override fun onRemembered() {}
    override fun onForgotten() { scope.cancel() }
}

@Composable
fun rememberCoroutineScope(): CoroutineScope =
    Composers.current.rememberKeyed(callSiteKey(), emptyArray()) { CompositionScope() }.scope

/** Compiled-form updateChangedFlags: this stand-in never skips, so the flags pass as they are. */
fun updateChangedFlags(flags: Int): Int = flags

@Composable
fun <T> key(vararg keys: Any?, block: () -> T): T =
    Composers.current.inGroup(keys.contentHashCode(), block)

// ---- composition locals ----

/** CompositionLocal: a value provided down the tree, read with `current` (or consume / k()). */
abstract class CompositionLocal<T> internal constructor(private val defaultFactory: () -> T) {
    internal fun defaultValue(): T = defaultFactory()

    @Suppress("UNCHECKED_CAST")
    val current: T
        @Composable get() = Composers.current.readLocal(this) as T
}

/** ProvidableCompositionLocal (renamed r2_2): `a(value)` is `provides`. */
open class ProvidableCompositionLocal<T>(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T): r1_2 = r1_2(this, value)
    fun a(value: Any?): r1_2 = r1_2(this, value)
}

/** The renamed ProvidableCompositionLocal; its default comes from a function object. Every
 *  local the stand-in makes is one. */
@Suppress("UNCHECKED_CAST")
class r2_2<T>(defaultFactory: Any?) : ProvidableCompositionLocal<T>({ Handlers.call(defaultFactory) as T })

/** ProvidedValue (renamed r1_2). */
class r1_2(@JvmField val local: CompositionLocal<*>, @JvmField val value: Any?)

fun <T> compositionLocalOf(policy: u0_2 = u0_2.f, defaultFactory: () -> T): r2_2<T> = r2_2(defaultFactory)

fun <T> staticCompositionLocalOf(defaultFactory: () -> T): r2_2<T> = r2_2(defaultFactory)

@Composable
fun CompositionLocalProvider(vararg values: r1_2, content: @Composable () -> Unit) {
    Composers.current.provide(values) { content() }
}
