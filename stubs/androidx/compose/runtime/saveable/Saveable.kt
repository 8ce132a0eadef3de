/*
 * Compose stand-in (stubs/): rememberSaveable. The stand-in keeps the value for the life of the
 * composition (no saved-instance state across activity recreation); the saver is kept with it.
 * Renamed: l_2 SaverScope, k_2 the holder of the default saver (`a`).
 */
package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.callSiteKey

/** SaverScope under its renamed name. */
interface l_2 {
}

interface Saver<Original, Saveable : Any> {
    fun save(scope: l_2, value: Original): Saveable?
    fun restore(value: Saveable): Original?
}

typealias SaverScope = l_2

@Composable
fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any>? = null, key: String? = null, init: () -> T): T =
    Composers.current.rememberKeyed(callSiteKey(), inputs, init)

@Composable
fun <T> rememberSaveable(
    vararg inputs: Any?,
    stateSaver: Any?,
    key: String? = null,
    init: () -> androidx.compose.runtime.c1_2<T>,
): androidx.compose.runtime.c1_2<T> = Composers.current.rememberKeyed(callSiteKey(), inputs, init)
