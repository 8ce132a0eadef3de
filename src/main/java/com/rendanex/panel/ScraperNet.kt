/*
 * Tells whether a refused hub call means that the session is gone: a 401, 402 or 403 status, or
 * an error code (the body's msg, code or error field) among the caller's auth codes, as the hub's
 * reply policy judges its own replies.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rendanex.bootstrap.ApiHubClient
import json.JsonUtils

object ScraperNet {
    fun isSessionLikeApiError(error: ApiHubClient.HubCallResult.ApiError, authCodes: Set<String>): Boolean {
        if (error.statusCode in 401..403) return true
        val body = error.body.trim()
        val obj = runCatching { JsonParser.parseString(body.substring(body.indexOf('{').coerceAtLeast(0))) }
            .getOrNull() as? JsonObject ?: return false
        return listOf("msg", "code", "error").any { key -> JsonUtils.getString(obj, key)?.trim() in authCodes }
    }
}
