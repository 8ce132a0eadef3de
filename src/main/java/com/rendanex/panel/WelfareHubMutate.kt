/*
 * Performs one authenticated welfare-center write: it posts optional extra fields to a configured
 * path with the session's merchant id and token, then turns the hub's four outcome kinds into a
 * mutate result.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.ApiHubNetworkFailure
import com.rendanex.bootstrap.ApiHubSuccess
import com.rendanex.bootstrap.HubAuthFailure
import com.rendanex.bootstrap.HubBusinessFailure

/**
 * 福利中心写操作：经由 [ApiHubClient] 发起请求。
 */
class WelfareHubMutate(
    private val apiHubClient: ApiHubClient,
    private val apiBase: String,
    private val path: String,
    private val session: AuthSession,
    private val extraFields: JsonObject?,
    private val successMessage: (fallbackMessage: String, data: JsonObject) -> String,
) {
    suspend fun run(): WelfareMutateResult {
        val hub =
            apiHubClient.postWithAuth(
                apiBase,
                path,
                session.merchantId,
                session.accessToken,
                extraFields,
            )
        return when (hub) {
            is ApiHubSuccess -> {
                // The caller's successMessage receives the server message as a fallback together
                // with the data object, so the displayed text can be built from the returned data.
                val message = successMessage(hub.payload.message, hub.payload.data)
                WelfareMutateSuccess(apiBase, message, hub.payload.data)
            }
            is HubBusinessFailure -> WelfareMutateFailure(hub.message)
            is ApiHubNetworkFailure -> WelfareMutateFailure(hub.message)
            is HubAuthFailure -> WelfareMutateAuthFailure(hub.message)
        }
    }
}
