/*
 * Compose stand-in (stubs/): the renamed runtime helpers of the compiled-form code, d_2:
 * U = Updater.set, Z = updateChangedFlags, M = mutableStateOf(value, policy),
 * f / h = LaunchedEffect with one / two keys, b = CompositionLocalProvider.
 */
package androidx.compose.runtime

object d_2 {
    /** Updater.set: applies value to the current node when inserting or when it changed. */
    @JvmStatic
    fun U(composer: Any?, value: Any?, block: Any?) {
        val c = composer as Composer
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            c.apply(value, block)
        }
    }

    @JvmStatic
    fun Z(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun <T> M(value: T, policy: u0_2?): j1_2<T> = j1_2(value, policy ?: u0_2.f)

    /** LaunchedEffect(key) { block } */
    @JvmStatic
    fun f(composer: Any?, key: Any?, block: Any?) =
        launchedEffect(composer as o_2, callSiteKey(), arrayOf(key), block)

    /** LaunchedEffect(key1, key2) { block } */
    @JvmStatic
    fun h(key1: Any?, key2: Any?, block: Any?, composer: Any?) =
        launchedEffect(composer as o_2, callSiteKey(), arrayOf(key1, key2), block)

    /** CompositionLocalProvider(values) { content } */
    @JvmStatic
    fun b(values: Array<r1_2>, content: Any?, composer: Any?, changed: Int) {
        val c = composer as o_2
        c.provide(values) { invokeComposable(content, c, changed and 0xE) }
    }
}
