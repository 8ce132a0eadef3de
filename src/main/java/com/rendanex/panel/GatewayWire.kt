/*
 * Reads the error body a gateway sends for a refused panel mutation, {"code": "...", "message":
 * "..."} (msg is taken for message when that is absent). Anything else, including a body that is
 * not JSON or an object carrying neither field, gives null.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import json.JsonUtils

object GatewayWire {
    data class GatewayError(
        val code: String,
        val message: String,
    )

    fun parseGatewayError(body: String): GatewayError? {
        val obj = runCatching { JsonParser.parseString(body) }.getOrNull() as? JsonObject ?: return null
        val code = JsonUtils.getString(obj, "code")?.trim().orEmpty()
        val message = (JsonUtils.getString(obj, "message") ?: JsonUtils.getString(obj, "msg"))?.trim().orEmpty()
        if (code.isEmpty() && message.isEmpty()) return null
        return GatewayError(code, message.ifEmpty { code })
    }
}
