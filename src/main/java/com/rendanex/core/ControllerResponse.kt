/*
 * Holds a reply's code, body text and ordered, multi-valued headers whose keys may be null.
 */
package com.rendanex.core

data class ControllerResponse(
    @JvmField val code: Int,
    @JvmField val body: String,
    @JvmField val headers: LinkedHashMap<String?, MutableList<String?>>,
)
