/*
 * Compose stand-in (stubs/): ComposableLambdaImpl (renamed internal.a_2) and
 * rememberComposableLambda (internal.g_2.b). A lambda object of the compiled-form code wrapped
 * so that calling it opens a group under its key; it can be called with or without a scope,
 * with the composer passed or (real-API callers) taken from the running composition.
 */
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.o_2

class a_2(@JvmField val key: Int, @JvmField var block: Any?, @JvmField val tracked: Boolean) :
    Function0<Any?>, Function1<Any?, Any?>, Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>,
    Function4<Any?, Any?, Any?, Any?, Any?> {

    constructor(key: Int, tracked: Boolean, block: Any?) : this(key, block, tracked)

    /** Calls the wrapped block with the scope values (if any), the composer and the changed flags. */
    fun call(composer: Composer, changed: Int, vararg scope: Any?): Any? {
        val c = composer as o_2
        c.startGroup(key)
        try {
            return Handlers.call(block, *scope, c, changed)
        } finally {
            c.endGroup()
        }
    }

    override fun invoke(): Any? = call(Composers.current, 0)
    override fun invoke(p1: Any?): Any? = call(Composers.current, 0, p1)
    override fun invoke(p1: Any?, p2: Any?): Any? = call(p1 as Composer, p2 as Int)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = call(p2 as Composer, p3 as Int, p1)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = call(p3 as Composer, p4 as Int, p1, p2)
}

/** rememberComposableLambda(key, block, composer) */
object g_2 {
    @JvmStatic
    fun b(key: Int, block: Any?, composer: Any?): a_2 = a_2(key, block, true)
}
