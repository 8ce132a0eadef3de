/*
 * Stand-in for a holder the shrinker merged under androidx.lifecycle.i1_2: five slots a..e that its
 * builders fill before handing it on (the Crisp settings client's hand-built Retrofit: service
 * cache, call factory, base URL, converter and call-adapter factories; the transport runtime's
 * codec builder: its providers). Whoever reads a slot casts it to what was put there.
 */
package androidx.lifecycle

class i1_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
}
