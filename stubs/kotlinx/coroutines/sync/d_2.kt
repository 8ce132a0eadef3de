/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.sync.MutexImpl (served by
 * kotlinx-coroutines-core): a mutex that hands locking on to the served Mutex and keeps the owner
 * field that h updates; f(owner) is unlock(owner).
 */
package kotlinx.coroutines.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class d_2(locked: Boolean = false) : Mutex by Mutex(locked) {
    @Volatile
    @JvmField
    var owner: Any? = null

    /** unlock(owner). */
    fun f(owner: Any?) = unlock(owner)

    companion object {
        /** The owner-field updater. */
        @JvmField
        val h: AtomicReferenceFieldUpdater<d_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(d_2::class.java, Any::class.java, "owner")
    }
}
