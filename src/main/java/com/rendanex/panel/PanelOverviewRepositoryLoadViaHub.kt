/*
 * Builds the panel overview by starting nine hub requests at once in one coroutine scope, then
 * awaiting them in a fixed order and turning each result into a parsed section or a recorded
 * error. An auth failure from any endpoint except notices ends the load with PanelAuthFailure.
 * Because coroutineScope waits for its children, it returns only after the other requests have
 * finished. API failures only add "path -> message" entries to a shared error list. Invite,
 * check-in and affiliate results merge into one welfare state, and the outcome is PanelSuccess or,
 * if every section is empty, NetworkFailure.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.app.AffiliateAccount
import com.rendanex.app.AffiliateSummary
import com.rendanex.app.CheckinStatus
import com.rendanex.app.Notices
import com.rendanex.app.Store
import com.rendanex.app.TrafficLogs
import com.rendanex.app.Wallet
import com.rendanex.app.WelfareUiState
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import json.optInt
import json.optString
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun PanelOverviewRepository.loadViaHub(
    session: AuthSession,
    apiBase: String,
    apiHubClient: ApiHubClient,
): PanelMarker = coroutineScope {
    // Errors are appended in await order, not completion order, so a failed wallet call always
    // comes before a failed shop call when the first entry is picked below.
    val errors = mutableListOf<String>()

    val merchant = session.merchantId
    val token = session.accessToken

    // These query objects are passed only to the records and traffic fetches.
    val recordsQuery = JsonObject().apply {
        addProperty("limit", 6)
    }

    val trafficQuery = JsonObject().apply {
        addProperty("limit", 300)
    }

    // All nine requests start before the first await, so they overlap and the total wait is
    // roughly the slowest call rather than the sum.
    val walletD = async { walletDeferred(apiHubClient, apiBase, merchant, token) }
    val shopD = async { shopDeferred(apiHubClient, apiBase, merchant, token) }
    val inviteD = async { fetchInvite(apiHubClient, apiBase, merchant, token) }
    val checkInD = async { fetchCheckIn(apiHubClient, apiBase, merchant, token) }
    val summaryD = async { summaryDeferred(apiHubClient, apiBase, merchant, token) }
    val accountD = async { fetchAccount(apiHubClient, apiBase, merchant, token) }
    val recordsD = async { fetchRecords(apiHubClient, apiBase, merchant, token, recordsQuery) }
    val noticesD = async { fetchNotices(apiHubClient, apiBase, merchant, token) }
    val trafficD = async { trafficDeferred(apiHubClient, apiBase, merchant, token, trafficQuery) }

    // Each result is matched the same way: success is parsed, an auth failure returns early, and
    // an API failure is logged and leaves the section null.
    val wallet: Wallet? = when (val r = walletD.await()) {
        is LoadResult.Success -> parseWallet(r.data)
        is LoadResult.AuthFailure -> { return@coroutineScope PanelAuthFailure(r.message) }
        is LoadResult.ApiFailure  -> { errors.add("/user/wallet -> ${r.message}")
                null
            }
    }

    val store: Store? = when (val r = shopD.await()) {
        is LoadResult.Success -> parseStore(r.data)
        is LoadResult.AuthFailure -> { return@coroutineScope PanelAuthFailure(r.message) }
        is LoadResult.ApiFailure  -> { errors.add("/shop/list -> ${r.message}")
                null
            }
    }

    // If the invite call fails with an API error, these three stay null and still reach
    // WelfareUiState.
    var inviteLink: String? = null
    var inviteCode: String? = null
    var inviteCodesLeft: Int? = null
    when (val r = inviteD.await()) {
        is LoadResult.Success -> {
            inviteLink = r.data.optString("invite_link")
            inviteCode = r.data.optString("invite_code")
            inviteCodesLeft = r.data.optInt("invite_codes_left")
        }
        is LoadResult.AuthFailure -> { return@coroutineScope PanelAuthFailure(r.message) }
        is LoadResult.ApiFailure  -> { errors.add("/aff/invite -> ${r.message}") }
    }

    val checkIn: CheckinStatus? = when (val r = checkInD.await()) {
        is LoadResult.Success -> parseCheckinStatus(r.data)
        is LoadResult.AuthFailure -> { return@coroutineScope PanelAuthFailure(r.message) }
        is LoadResult.ApiFailure  -> { errors.add("/checkin/status -> ${r.message}")
                null
            }
    }

    val affiliateSummary: AffiliateSummary? = when (val r = summaryD.await()) {
        is LoadResult.Success -> parseRebate(r.data)
        is LoadResult.AuthFailure -> { return@coroutineScope PanelAuthFailure(r.message) }
        is LoadResult.ApiFailure  -> { errors.add("/aff/summary -> ${r.message}")
                null
            }
    }

    val affiliateAccount: AffiliateAccount? = when (val r = accountD.await()) {
        is LoadResult.Success -> parseAccountInfo(r.data)
        is LoadResult.AuthFailure -> { return@coroutineScope PanelAuthFailure(r.message) }
        is LoadResult.ApiFailure  -> { errors.add("/aff/account -> ${r.message}")
                null
            }
    }

    // Records fall back to an empty list rather than null, so WelfareUiState always receives a
    // list.
    val affiliateRecords = when (val r = recordsD.await()) {
        is LoadResult.Success -> parseRefRewards(r.data)
        is LoadResult.AuthFailure -> { return@coroutineScope PanelAuthFailure(r.message) }
        is LoadResult.ApiFailure  -> { errors.add("/aff/records -> ${r.message}")
                emptyList()
            }
    }

    // Notices are optional: even an auth failure here only adds a warning.
    val notices: Notices? = when (val r = noticesD.await()) {
        is LoadResult.Success -> parseNotices(r.data, apiBase)
        is LoadResult.AuthFailure -> { errors.add("/notices -> ${r.message}"); null }
        is LoadResult.ApiFailure  -> { errors.add("/notices -> ${r.message}"); null }
    }

    // Unlike notices, a traffic auth failure aborts the whole load.
    val traffic: TrafficLogs? = when (val r = trafficD.await()) {
        is LoadResult.Success -> parseTrafficLogs(r.data, apiBase)
        is LoadResult.AuthFailure -> { return@coroutineScope PanelAuthFailure(r.message) }
        is LoadResult.ApiFailure  -> { errors.add("/user/traffic-logs -> ${r.message}"); null }
    }

    // takeIf turns a welfare state without content into null, so it does not count as data in the
    // check below.
    val welfare: WelfareUiState? = WelfareUiState(
        inviteLink = inviteLink,
        inviteCode = inviteCode,
        inviteCodesLeft = inviteCodesLeft,
        checkIn = checkIn,
        affiliateSummary = affiliateSummary,
        affiliateAccount = affiliateAccount,
        affiliateRecords = affiliateRecords,
    ).takeIf { it.hasContent() }

    // Affiliate and check-in data count only through welfare, never on their own.
    val anyData = wallet != null || store != null || welfare != null || notices != null || traffic != null
    if (!anyData) {
        // The fallback text is used only when nothing failed yet every section parsed to null or
        // was empty.
        return@coroutineScope NetworkFailure(errors.firstOrNull() ?: "Unable to load panel overview data.")
    }
    // A success can still carry a warning. This is the first recorded error, for example "/notices
    // -> ..." when only notices failed.
    PanelSuccess(
        apiBase = apiBase,
        wallet = wallet,
        shopCatalog = store,
        welfare = welfare,
        noticeFeed = notices,
        trafficLogFeed = traffic,
        warningMessage = errors.firstOrNull(),
    )
}
