/*
 * Stand-in for the shrinker's name of Play services' BaseGmsClient
 * (com.google.android.gms.common.internal.a_2; Play services are not served): a client of a
 * Play services API. f(accessor, scopes) asks it for its remote service, l() tells whether it needs
 * a signed-in account (scopes w are then passed on), b(message) disconnects it with a reason.
 */
package com.google.android.gms.common.internal

abstract class a_2 {
    @JvmField
    var w: Set<*> = emptySet<Any>()

    abstract fun f(accessor: Any?, scopes: Set<*>?)

    open fun l(): Boolean = false

    abstract fun b(reason: String?)
}
