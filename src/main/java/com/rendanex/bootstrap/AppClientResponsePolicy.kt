/*
 * Runs a suspendable HTTP call with bounded retries and turns each response into a ClientResult.
 * executeAppClientJsonWithPolicy invokes call up to maxAttempts times and parses the body into an
 * AppClientPayload. It then classifies the result as success, auth failure, business failure or
 * network error. retryDelayMillis gives the wait before each retry.
 */
package com.rendanex.bootstrap

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import logging.AppLog
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * A numeric Retry-After in whole seconds is clamped to 3..30, so "60" waits 30000 ms; otherwise
 * attempts 0, 1 and later wait 3, 6 and 12 seconds.
 */
fun retryDelayMillis(attempt: Int, retryAfterHeader: String?): Long {
    val seconds = retryAfterHeader?.trim()
        ?.toLongOrNull()
        ?.coerceIn(3L, 30L)
    if (seconds != null) return seconds * 1000L
    return when (attempt) {
        0 -> 3_000L
        1 -> 6_000L
        else -> 12_000L
    }
}

suspend fun executeAppClientJsonWithPolicy(
    call: suspend () -> Response,
    retryOn: Set<String>,
    maxAttempts: Int,
): ClientResult {
    var lastMessage = "network failure"
    AppLog.newScope("API")
    repeat(maxAttempts) { attempt ->
        val response = try {
            call()
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            lastMessage = error.message ?: "network failure"
            // Only timeouts and other I/O errors are retried; unreachable hosts fail at once.
            if (
                attempt < maxAttempts - 1 &&
                error !is UnknownHostException &&
                error !is NoRouteToHostException &&
                error !is ConnectException &&
                (error is SocketTimeoutException || error is IOException)
            ) {
                // Exceptions never carry a Retry-After, so the fixed backoff applies.
                delay(retryDelayMillis(attempt, retryAfterHeader = null))
                return@repeat
            }
            // Unreachable hosts, non-I/O errors and any failure on the last attempt end the loop
            // here.
            return NetworkError(lastMessage)
        }
        val parsedJson = runCatching {
            // A body that doesn't start with "{" or fails to parse yields null, so ret is 0 and
            // msg is "invalid_response".
            response.body.takeIf { it.trim().startsWith("{") }
                ?.let(JsonParser::parseString)
                ?.asJsonObject
        }.getOrNull()
        val msg = parsedJson?.get("msg")?.takeIf { !it.isJsonNull }?.asString?.trim()
            ?.ifBlank { null }
            ?: "invalid_response"
        // A missing or non-integer ret becomes 0, which never counts as success.
        val ret = parsedJson?.get("ret")?.takeIf { !it.isJsonNull }?.runCatching { asInt }?.getOrNull() ?: 0
        val data = when {
            parsedJson == null -> JsonObject()
            // Without a "data" key the whole object is used as data.
            parsedJson.has("data") -> parsedJson.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            else -> parsedJson
        }
        val payload = AppClientPayload(ret = ret, msg = msg, data = data, rawJson = parsedJson)

        when {
            // Success needs both a 2xx code and ret 1.
            response.code in 200..299 && ret == 1 -> return ClientSuccess(payload, response)
            response.code in 401..403 -> return ClientAuthFailure(msg)
            // A msg in retryOn is reported as an auth failure, not retried.
            msg in retryOn -> return ClientAuthFailure(msg)
            response.code == 429 || response.code >= 500 ||
                msg == "too_many_requests" || msg == "server_busy" -> {
                // On the last attempt the error reads like "HTTP 503 / server_busy".
                if (attempt >= maxAttempts - 1) {
                    lastMessage = "HTTP ${response.code} / $msg"
                    return NetworkError(lastMessage)
                }
                // The map lookup is case-sensitive, so only a lowercase key matches.
                val retryAfter = response.headers["retry-after"]?.firstOrNull()
                val delayRetryable = retryDelayMillis(attempt, retryAfter)
                delay(delayRetryable)
            }
            else -> return ClientBusinessFailure(msg, payload, response)
        }
    }
    // Every attempt either returns or retries, so this is reached only when maxAttempts is zero or
    // less.
    return NetworkError(lastMessage)
}
