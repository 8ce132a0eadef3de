/*
 * Holds an HTTP status code, raw body text and multi-valued headers.
 */
package com.rendanex.bootstrap

data class Response(
    val code: Int,
    val body: String,
    val headers: LinkedHashMap<String, List<String>>,
)
