/*
 * One-argument lambda whose body is chosen by kind, for the subscription codec's alphabet
 * shuffle: kind 2 gives a salted character's digest as a ByteKey to sort by, kind 5 gives the
 * character itself as text for joining.
 */
package com.rendanex.panel

import com.rendanex.subscription.ByteKey
import com.rendanex.subscription.SaltedChar
import functions.OneArgAction

class PanelLambda(val kind: Int) : OneArgAction {
    override fun invoke(p1: Any?): Any = when (kind) {
        2 -> ByteKey((p1 as SaltedChar).digest)
        5 -> (p1 as SaltedChar).character.toString()
        else -> throw IllegalArgumentException("PanelLambda kind $kind")
    }
}
