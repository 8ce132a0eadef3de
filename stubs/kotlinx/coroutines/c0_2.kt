/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.BuildersKt (served by
 * kotlinx-coroutines-core): launch, withContext and withTimeoutOrNull, each handing on to the
 * served builder. The parameter shapes are the ones the callers use.
 */
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object c0_2 {
    /**
     * CoroutineScope.launch(context, start, block) with the defaults that the mask names: bit 1
     * the empty context, bit 2 CoroutineStart.DEFAULT.
     */
    @JvmStatic
    fun w(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaultsMask: Int
    ): Job = scope.launch(
        if (defaultsMask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (defaultsMask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block
    )

    /** withContext(context, block). */
    @JvmStatic
    suspend fun <T> H(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    /** withTimeoutOrNull(timeMillis, block). */
    @JvmStatic
    suspend fun <T> I(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? =
        withTimeoutOrNull(timeMillis, block)
}
