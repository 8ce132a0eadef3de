/*
 * Sends a vnet HTTP request through the bridge call "vnetRequest". It adds the device id to the
 * body, serializes the body to JSON and maps the bridge result to a status and response text.
 */
package com.rendanex.app

import com.google.gson.Gson
import com.rendanex.vnet.VnetHttpResult

internal suspend fun VnetDelegate.manageResult(
    method: String,
    path: String,
    body: Map<String, Any?>,
): VnetHttpResult? {
    val deviceId = viewModel.authRepository.deviceStore.getDeviceId()
    // The "device_id" key is written last, so it overrides any value the caller passed under that
    // key.
    val finalBody = body.toMutableMap().apply {
        put("device_id", deviceId)
    }
    val base = viewModel.apiClient.inner
    val payload = mapOf(
        "vnetMethod" to method,
        "vnetPath" to path,
        "vnetBody" to Gson().toJson(finalBody),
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
