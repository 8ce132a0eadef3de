/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.flow.StateFlowImpl (served by
 * kotlinx-coroutines-core): a MutableStateFlow handing on to the served one; j(expect, update) is
 * compareAndSet.
 */
package kotlinx.coroutines.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class s2_2<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    /** compareAndSet(expect, update). */
    fun j(expect: T, update: T): Boolean = compareAndSet(expect, update)
}
