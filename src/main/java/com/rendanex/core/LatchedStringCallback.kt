/*
 * Routes a delivered string to a bridge handler: kind 0 calls deliverResult, and any other kind
 * calls deliverResponse. Both handlers receive the shared result holder and latch.
 */
package com.rendanex.core

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * String callback that hands its value, together with a result holder and a latch,
 * to one of two [NinjaCoreBridge] handlers chosen by [kind].
 */
class LatchedStringCallback(
    @JvmField val result: Ref.ObjectRef<String?>,
    @JvmField val latch: CountDownLatch,
    @JvmField val kind: Int,
) : (String) -> Any? {
    override fun invoke(value: String): Any? = when (kind) {
        0 -> NinjaCoreBridge.deliverResult(result, latch, value)
        else -> NinjaCoreBridge.deliverResponse(result, latch, value)
    }
}
