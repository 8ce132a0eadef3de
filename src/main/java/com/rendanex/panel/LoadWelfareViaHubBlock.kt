/*
 * Loads the welfare panel for one session by starting five hub requests in parallel and combining
 * their results into one load result. Each request is then checked in a fixed order: invite,
 * check-in, summary, account, records. The first auth-expired response ends the block with
 * AuthExpired. The enclosing coroutineScope still waits for any requests already running before it
 * returns. Other failures add a "path -> message" entry to a shared warnings list, and only the
 * last entry is reported, in either Success or Failure.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.app.AffiliateAccountUiState
import com.rendanex.app.AffiliateSummaryUiState
import com.rendanex.app.CheckInUiState
import com.rendanex.app.WelfareUiState
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import json.JsonUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun PanelOverviewRepository.loadWelfareViaHubBlock(
    session: AuthSession,
    apiHubClient: ApiHubClient,
    apiBase: String
): PanelOverviewLoadResult = coroutineScope {
    val merchantId = session.merchantId
    val accessToken = session.accessToken
    val warnings = mutableListOf<String>()
    // This limit of 6 goes only to the records request; the other four requests pass null as their
    // extra object.
    val affRecordsExtra = JsonObject().apply { addProperty("limit", 6) }

    // 并发请求五个福利接口，再按顺序逐个等待结果
    val inviteDeferred = async {
        hubGetObject(apiHubClient, apiBase, "/aff/invite", merchantId, accessToken, null)
    }
    val checkInDeferred = async {
        hubGetObject(apiHubClient, apiBase, "/checkin/status", merchantId, accessToken, null)
    }
    val summaryDeferred = async {
        hubGetObject(apiHubClient, apiBase, "/aff/summary", merchantId, accessToken, null)
    }
    val accountDeferred = async {
        hubGetObject(apiHubClient, apiBase, "/aff/account", merchantId, accessToken, null)
    }
    val recordsDeferred = async {
        hubGetObject(
            apiHubClient,
            apiBase,
            "/aff/records",
            merchantId,
            accessToken,
            affRecordsExtra
        )
    }

    // 任一接口认证失效即提前返回；普通失败只记录警告
    var inviteLink: String? = null
    var inviteCode: String? = null
    var inviteCodesLeft: Int? = null
    // The three invite fields stay null when this call fails, so the state built below shows them
    // as missing rather than empty.
    when (val invite = inviteDeferred.await()) {
        is RawApiSuccess -> {
            inviteLink = JsonUtils.optString(invite.data, "invite_link")
            inviteCode = JsonUtils.optString(invite.data, "invite_code")
            inviteCodesLeft = JsonUtils.optInt(invite.data, "invite_codes_left")
        }

        is RawApiAuthExpired -> return@coroutineScope PanelAuthFailure(
            invite.message
        )

        is RawApiFailure -> {
            warnings += "/aff/invite -> ${invite.message}"
        }
    }

    // An auth expiry here is seen only after the invite result has been read, so a failure on an
    // earlier endpoint always takes priority.
    val checkIn: CheckInUiState? = when (val result = checkInDeferred.await()) {
        is RawApiSuccess -> parseCheckinStatus(result.data)
        is RawApiAuthExpired -> return@coroutineScope PanelAuthFailure(result.message)
        is RawApiFailure -> {
            warnings += "/checkin/status -> ${result.message}"
            null
        }
    }

    val summary: AffiliateSummaryUiState? = when (val result = summaryDeferred.await()) {
        is RawApiSuccess -> parseRebate(result.data)
        is RawApiAuthExpired -> return@coroutineScope PanelAuthFailure(result.message)
        is RawApiFailure -> {
            warnings += "/aff/summary -> ${result.message}"
            null
        }
    }

    val account: AffiliateAccountUiState? = when (val result = accountDeferred.await()) {
        is RawApiSuccess -> parseAccountInfo(result.data)
        is RawApiAuthExpired -> return@coroutineScope PanelAuthFailure(result.message)
        is RawApiFailure -> {
            warnings += "/aff/account -> ${result.message}"
            null
        }
    }

    // A failure here gives an empty list, not null, so records are never null in the state built
    // below.
    val records = when (val result = recordsDeferred.await()) {
        is RawApiSuccess -> parseRefRewards(result.data)
        is RawApiAuthExpired -> return@coroutineScope PanelAuthFailure(result.message)
        is RawApiFailure -> {
            warnings += "/aff/records -> ${result.message}"
            emptyList()
        }
    }

    // 拼装 WelfareUiState，无任何有效数据时视为失败
    val welfareState = WelfareUiState(
        inviteLink,
        inviteCode,
        inviteCodesLeft,
        checkIn,
        summary,
        account,
        records
    ).takeIf { it.hasContent() }

    // The state is null only when hasContent returned false. A partial load with some warnings still
    // counts as success.
    if (welfareState != null) {
        // Only the latest warning is shown: if both /aff/summary and /aff/records failed, the
        // message reports the /aff/records failure.
        return@coroutineScope PanelSuccess(
            apiBase = apiBase,
            welfare = welfareState,
            warningMessage = warnings.lastOrNull()
        )
    }

    // The fallback text is used only when every call succeeded but none of them returned usable
    // data.
    NetworkFailure(
        warnings.lastOrNull() ?: "Unable to load welfare data."
    )
}
