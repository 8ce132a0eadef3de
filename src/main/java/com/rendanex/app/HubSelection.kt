/*
 * The hub a probe race chose: its base and how long its verified handshake took.
 */
package com.rendanex.app

data class HubSelection(
    val hubBase: String,
    val pingMs: Long,
)
