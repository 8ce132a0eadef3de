/*
 * Stand-in for a holder the shrinker merged under com.google.firebase.messaging.t (Firebase is not
 * served): four slots a..d plus e and a selector. As request options of the socket transport, b is
 * the URI, c the method (null means GET), d the body and e the headers; as the transport
 * runtime's job-scheduler callback, a..d are the providers it was built with.
 */
package com.google.firebase.messaging

class t {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null

    /** The merged class's selector. */
    @JvmField val kind: Int

    /** Empty options; the flag is the merged constructor's marker. */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") marker: Boolean) {
        this.kind = kind
    }

    constructor(a: Any?, b: Any?, c: Any?, d: Any?, kind: Int) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.kind = kind
    }
}
