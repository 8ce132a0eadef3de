/*
 * Compose stand-in (stubs/): observable state. Every state holder here records its reads with
 * StateTracking and reports its writes, so a composition that read it composes again. The
 * renamed types of the compiled-form code (q2_2 State, c1_2 MutableState, j1_2 / l2_2 the
 * concrete holders, u0_2 the equality policy that doubles as the Empty sentinel's type) are the
 * same objects as the real-API ones.
 */
package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** SnapshotMutationPolicy; its one instance `f` is structuralEqualityPolicy. Also Empty's type. */
open class u0_2 {
    open fun equivalent(a: Any?, b: Any?): Boolean = a == b

    companion object {
        @JvmField val f: u0_2 = u0_2()
    }
}

/** Holds Composer.Empty (`j_2.a`). */
class j_2 private constructor() {
    companion object {
        @JvmField val a: u0_2 = object : u0_2() {
            override fun toString() = "Empty"
        }
    }
}

fun <T> mutableStateOf(value: T, policy: u0_2 = u0_2.f): MutableState<T> = j1_2(value, policy)

fun structuralEqualityPolicy(): u0_2 = u0_2.f

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

/** A state computed from other states, recomputed on each read. */
fun <T> derivedStateOf(calculation: () -> T): State<T> = object : q2_2<T> {
    override fun getValue(): T = calculation()
}

/** Emits the block's value now and again after each write to a state it read. */
fun <T> snapshotFlow(block: () -> T): Flow<T> = callbackFlow {
    val reads = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())
    fun run(): T {
        val prev = StateTracking.readObserver.get()
        StateTracking.readObserver.set { synchronized(reads) { reads.add(it) } }
        try { return block() } finally { StateTracking.readObserver.set(prev) }
    }
    trySend(run())
    val listener: (Any) -> Unit = { s -> if (synchronized(reads) { reads.contains(s) }) trySend(run()) }
    StateTracking.addWriteListener(listener)
    awaitClose { StateTracking.removeWriteListener(listener) }
}.distinctUntilChanged()

typealias State<T> = q2_2<T>
typealias MutableState<T> = c1_2<T>

/** The state behind produceState: a MutableState that is also the producer's coroutine scope. */
interface ProduceStateScope<T> : c1_2<T>, CoroutineScope

internal class ProduceStateScopeImpl<T>(state: c1_2<T>, override val coroutineContext: CoroutineContext) :
    ProduceStateScope<T>, c1_2<T> by state

@Composable
fun <T> produceState(initialValue: T, vararg keys: Any?, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> {
    val state = remember { mutableStateOf(initialValue) }
    LaunchedEffect(*keys) { ProduceStateScopeImpl(state, coroutineContext).producer() }
    return state
}

/** Collects the flow while in the composition; the state holds its latest value. */
@Composable
fun <T> StateFlow<T>.collectAsState(context: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext): State<T> =
    collectAsState(value, context)

@Composable
fun <T : R, R> Flow<T>.collectAsState(initial: R, context: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext): State<R> {
    val flow = this
    val state = remember(flow) { mutableStateOf(initial) }
    LaunchedEffect(flow, context) {
        if (context == kotlin.coroutines.EmptyCoroutineContext) flow.collect { state.value = it }
        else kotlinx.coroutines.withContext(context) { flow.collect { state.value = it } }
    }
    return state
}
