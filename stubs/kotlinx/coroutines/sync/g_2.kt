/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.sync.SemaphoreImpl (served by
 * kotlinx-coroutines-core): a semaphore handing on to the served Semaphore; c() is release().
 */
package kotlinx.coroutines.sync

class g_2(permits: Int, acquiredPermits: Int = 0) : Semaphore by Semaphore(permits, acquiredPermits) {
    /** release(). */
    fun c() = release()
}
