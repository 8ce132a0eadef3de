/*
 * Sends a vnet HTTP request through the bridge call "vnetRequest". It adds the device id to the
 * body, serializes the body to JSON and maps the bridge result to a status and response text.
 */
package com.rendanex.app

import app.core.ApiClient
import com.rendanex.vnet.VnetHttpResult

internal suspend fun VnetDelegate.manageResult(
    method: String,
    path: String,
    body: Map<String, Any?>,
): VnetHttpResult? {
    val deviceId = viewModel.deviceInfo.identity.deviceId()
    // The "device_id" key is written last, so it overrides any value the caller passed under that
    // key.
    val finalBody = body.toMutableMap().apply {
        put("device_id", deviceId)
    }
    val client = viewModel.apiClient
    val base = client.bridge as ApiClient
    val payload = mapOf(
        "vnetMethod" to method,
        "vnetPath" to path,
        "vnetBody" to client.gson.toJson(finalBody),
    )
    // A null bridge result gives null. An unsuccessful one gives status 0 with its message, so
    // status 0 marks a bridge failure rather than an HTTP status.
    val result = base.call("vnetRequest", payload) ?: return null
    if (!result.isSuccess()) {
        return VnetHttpResult(0, result.getString("message") ?: "")
    }

    return VnetHttpResult(
        result.getInteger("vnetStatus") ?: 0,
        result.getString("vnetResponse") ?: "",
    )
}
