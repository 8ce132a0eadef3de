/*
 * Holds a reply's code, body text and ordered, multi-valued headers whose keys may be null.
 */
package com.rendanex.core

data class ControllerResponse(
    val code: Int,
    val body: String,
    val headers: LinkedHashMap<String?, MutableList<String?>>,
)
