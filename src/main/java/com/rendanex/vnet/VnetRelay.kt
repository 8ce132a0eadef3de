/*
 * Pairs a relay address with its pin, both defaulting to empty text.
 */
package com.rendanex.vnet

data class VnetRelay(
    val addr: String = "",
    val pin: String = "",
)
