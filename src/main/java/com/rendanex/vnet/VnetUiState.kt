/*
 * Holds the VNet status shown to the UI: the state the coordinator wants shown (no_outbound while
 * the core reports no client), the core's own client status, an error reason (merchant_disabled,
 * client_outdated, class_too_low, not_signed_in, reload_failed: ...) and whether new networks wait
 * for a VPN restart to be routed. state is the client's state when there is one. The status crosses
 * from the VPN service to the UI as JSON inside the runtime snapshot.
 */
package com.rendanex.vnet

import com.google.gson.Gson

data class VnetUiState @JvmOverloads constructor(
    val desiredState: String? = null,
    val client: VnetClientStatus? = null,
    val errorMessage: String? = null,
    val routesStale: Boolean = false,
) {
    /** The core's state for this device (ready, auth_failed, waiting_credentials, backoff ...). */
    val state: String?
        get() = client?.state?.takeIf { it.isNotBlank() } ?: desiredState

    companion object {
        private val gson = Gson()

        @JvmStatic
        fun toJson(status: VnetUiState): String = gson.toJson(status)

        /** A missing or unreadable JSON text gives the empty status. */
        @JvmStatic
        fun fromJson(json: String?): VnetUiState {
            if (json.isNullOrBlank()) return VnetUiState()
            // All fields have defaults, so gson builds through the no-argument constructor and a
            // key absent from the JSON keeps its default.
            return runCatching { gson.fromJson(json, VnetUiState::class.java) }.getOrNull() ?: VnetUiState()
        }
    }
}
