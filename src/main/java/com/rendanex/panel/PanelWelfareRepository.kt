/*
 * Sends signed affiliate changes, account binding and withdrawal, through the API hub and turns
 * each reply into a PanelOutcome. Both public calls build a trimmed JSON body and pass it to
 * hubMutate, which runs the signed call on the IO dispatcher. hubMutate sorts the reply into
 * network failure, gateway error, expired session or decoded wire object. A per-call transform
 * then maps a decoded reply to its applied result.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.auth.AuthRepository
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("SwallowedException", "TooManyFunctions")
object PanelWelfareRepository {

    /**
     * Error codes that mark an API error as a lost session: the shared auth codes plus
     * invalid_token.
     */
    private val panelErrorCodeAliases: Set<String> =
        AuthRepository.knownErrorCodes + listOf(
            "invalid_token",
        )

    suspend fun updateAffiliateAccount(
        panelClient: ApiHubClient,
        apiRootOverride: String,
        session: AuthSession,
        method: String,
        account: String,
        realName: String,
    ): PanelOutcome {
        // Fields are trimmed before sending, and name is left out entirely when blank rather than
        // sent empty.
        val body = JsonObject().apply {
            addProperty("type", method.trim())
            addProperty("acc", account.trim())
            if (realName.isNotBlank()) addProperty("name", realName.trim())
        }
        // A blank optoolsYn in the reply becomes null, so the result never carries an empty flag.
        return hubMutate(panelClient, apiRootOverride, session, "/aff/account", body) { w, c ->
            AffiliateAccountApplied(w.optoolsYn.takeIf { it.isNotBlank() }, c)
        }
    }

    suspend fun requestWithdraw(
        panelClient: ApiHubClient,
        apiRootOverride: String,
        session: AuthSession,
        type: Int,
        total: String,
    ): PanelOutcome {
        val body = JsonObject().apply {
            // Type goes out as a JSON number, while total stays a trimmed string.
            addProperty("type", type)
            addProperty("total", total.trim())
        }
        return hubMutate(panelClient, apiRootOverride, session, "/aff/withdraw", body) { w, c ->
            WithdrawApplied(
                optoolsYn = w.optoolsYn.takeIf { it.isNotBlank() },
                remain = w.remain.takeIf { it.isNotBlank() },
                message = c,
            )
        }
    }

    private suspend fun hubMutate(
        hub: ApiHubClient,
        wrappedDek: String,
        session: AuthSession,
        cmdPath: String,
        reqData: JsonObject,
        okTransform: (PanelMutationWire, String) -> PanelMutationApplied?,
    ): PanelOutcome = withContext(Dispatchers.IO) {
        val out = hub.signedCall(cmdPath, reqData, wrappedDek, session)
        when (out) {
            is ApiHubClient.HubCallResult.NetworkError ->
                PanelNetworkFailure("Network error: ${(out.cause ?: Exception("unknown")).message}")
            is ApiHubClient.HubCallResult.ApiError -> {
                // Text before the first brace is dropped so a wrapped gateway error can still
                // parse; with no brace, the trimmed body is tried whole.
                val wrapped = out.body.trim()
                val p0 = out.body.indexOf('{')
                val json2 = if (p0 >= 0) out.body.substring(p0) else wrapped
                val errParsed = GatewayWire.parseGatewayError(json2)
                // A parsed gateway error takes priority over the session check, and a blank code
                // becomes null.
                if (errParsed != null) {
                    return@withContext WireDecodeFailure(
                        "HTTP ${out.statusCode}: ${errParsed.message}",
                        errParsed.code.ifBlank { null },
                    )
                }
                if (ScraperNet.isSessionLikeApiError(out, panelErrorCodeAliases)) {
                    return@withContext AuthRequired("Session expired.")
                }
                PanelNetworkFailure("HTTP ${out.statusCode}: ${AuthRepository.trimErrorBody(out.body)}")
            }
            is ApiHubClient.HubCallResult.Ok -> {
                val wire = runCatching {
                    // Whitespace and a leading byte-order mark are stripped first, because the
                    // JSON decoder would reject them.
                    PanelMutationWire.decode(out.responseJsonString.trim().removePrefix("\uFEFF"))
                }.getOrElse {
                    return@withContext PanelNetworkFailure("Could not parse server response.")
                }
                val cmd = wire.resm.cmd
                val msg = wire.resm.message.trim()
                // A reply without cmd counts as failed before the transform runs.
                if (cmd == null) {
                    return@withContext PanelNetworkFailure("Panel response missing cmd.")
                }
                val applied = okTransform(wire, msg)
                if (applied != null) {
                    return@withContext applied
                }
                // When the transform returns null, the trimmed server message becomes the failure
                // text, or cmd=<value> if it is empty.
                return@withContext PanelNetworkFailure(
                    AuthRepository.trimErrorBody(msg).ifBlank { "cmd=$cmd" },
                )
            }
        }
    }
}
