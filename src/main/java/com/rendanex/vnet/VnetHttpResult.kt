/*
 * Holds an HTTP status and raw body, and reparses the body for error fields on every read.
 */
package com.rendanex.vnet

import com.google.gson.Gson

data class VnetHttpResult(val status: Int, val body: String) {
    /**
     * Only 2xx statuses count, so 204 is ok but 304 is not.
     */
    val ok: Boolean get() = status in 200..299
    /** Error payload shape: { "code": "...", "msg": "..." }. */
    val errorCode: String? get() = runCatching {
        @Suppress("UNCHECKED_CAST")
        val m = Gson().fromJson(body, Map::class.java) as? Map<String, Any?>
        // A parse failure or a body that is not a map yields null.
        m?.get("code")?.toString()
    }.getOrNull()
    val errorMessage: String? get() = runCatching {
        @Suppress("UNCHECKED_CAST")
        val m = Gson().fromJson(body, Map::class.java) as? Map<String, Any?>
        m?.get("msg")?.toString()
    }.getOrNull()
}
