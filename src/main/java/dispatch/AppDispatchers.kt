/*
 * The coroutine dispatchers the app runs its work on. Background work (applying settings to the
 * running core, file and network calls) goes to the IO pool.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
