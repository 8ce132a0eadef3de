/*
 * One HTTP exchange's result as NinjaHttpClient returns it: the status code, the body text and
 * the headers with lower-cased names. It is what the reply policy classifies and what
 * ClientSuccess and ClientBusinessFailure keep.
 */
package com.rendanex.bootstrap

data class HttpResponse(
    @JvmField val statusCode: Int,
    @JvmField val body: String,
    @JvmField val headers: Map<String, List<String>>,
)
