/*
 * A V2Action whose fields all default to null, so callers set only some.
 */
package com.rendanex.v2.ui.vm

data class SetVnetPolicy(
    val allowAllPorts: Boolean? = null,
    val allowedPorts: List<String>? = null,
    val forwards: List<String>? = null,
    val deviceName: String? = null
) : V2Action
