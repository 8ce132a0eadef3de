/*
 * Stand-in for the shrinker's name of datatransport's bundled dagger DoubleCheck
 * (com.google.android.datatransport.runtime.dagger.internal.a_2; datatransport is not served):
 * a(provider) wraps a provider so that it builds its instance once, on the first get(), even when
 * several threads ask at once.
 */
package com.google.android.datatransport.runtime.dagger.internal

import inject.InstanceProvider

class a_2 private constructor(private var delegate: InstanceProvider?) : InstanceProvider {
    @Volatile
    private var instance: Any? = UNSET

    override fun get(): Any? {
        val first = instance
        if (first !== UNSET) return first
        synchronized(this) {
            if (instance === UNSET) {
                instance = delegate!!.get()
                // The delegate is dropped once its instance is held.
                delegate = null
            }
            return instance
        }
    }

    companion object {
        private val UNSET = Any()

        @JvmStatic
        fun a(delegate: InstanceProvider): InstanceProvider = delegate as? a_2 ?: a_2(delegate)
    }
}
