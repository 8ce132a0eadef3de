/*
 * Fetches the session's devices with an authenticated post and parses the response data into an
 * ActiveDevicesInfo wrapped in DevicesLoaded. Parsing is lenient: missing or JSON-null fields fall
 * back to defaults and never fail the call. An auth failure becomes DevicesAuthFailure, while
 * business and network failures both become NetworkFailure.
 */
package com.rendanex.account

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.HubAuthFailure
import com.rendanex.bootstrap.HubBusinessFailure
import com.rendanex.bootstrap.HubNetworkFailure
import com.rendanex.bootstrap.HubSuccess

/**
 * Loads /user/devices. Response fields read:
 *   "items": [{"device_id": str, "last_seen": long}, ...],
 *   "device_limit": int,
 *   "device_limit_source": str,
 *   "device_limit_policy": str
 */
internal suspend fun getDevices(
    apiHubClient: ApiHubClient,
    apiBase: String,
    session: AuthSession,
): DevicesResult {
    return when (val result = apiHubClient.postWithAuth(apiBase, "/user/devices", session.merchantId, session.accessToken)) {
        is HubSuccess -> {
            val json = result.payload.data
            // A missing items array yields an empty list. Entries that are not objects or lack a
            // device_id are dropped, so three entries with one lacking device_id give two devices.
            val items = json.get("items")?.takeUnless { it is JsonNull }?.asJsonArray?.mapNotNull { elem ->
                val obj = elem as? JsonObject ?: return@mapNotNull null
                val deviceId = obj.get("device_id")?.takeUnless { it is JsonNull }?.asString ?: return@mapNotNull null
                // A missing or null last_seen becomes 0, and the device is still kept.
                val lastSeen = obj.get("last_seen")?.takeUnless { it is JsonNull }?.asLong ?: 0L
                ActiveDevice(deviceId = deviceId, lastSeen = lastSeen)
            } ?: emptyList()
            // Absent or null limit fields default to 0 and empty strings, so a zero limit cannot
            // be told apart from an unreported one.
            DevicesLoaded(
                ActiveDevicesInfo(
                    deviceLimit = json.get("device_limit")?.takeUnless { it is JsonNull }?.asInt ?: 0,
                    deviceLimitSource = json.get("device_limit_source")?.takeUnless { it is JsonNull }?.asString ?: "",
                    deviceLimitPolicy = json.get("device_limit_policy")?.takeUnless { it is JsonNull }?.asString ?: "",
                    items = items,
                ),
            )
        }
        is HubAuthFailure -> DevicesAuthFailure(result.message)
        is HubBusinessFailure -> NetworkFailure(result.message)
        is HubNetworkFailure -> NetworkFailure(result.message)
    }
}
