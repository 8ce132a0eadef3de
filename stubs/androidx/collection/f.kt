/*
 * Stand-in for the shrinker's name of AndroidX collection's ArrayMap (androidx.collection.f): the
 * served ArrayMap, built with its initial capacity.
 */
package androidx.collection

class f(capacity: Int) : ArrayMap<Any?, Any?>(capacity)
