/*
 * Loads the wallet and the shop catalog at the same time through the hub and merges them into one
 * panel refresh result. Both requests start before either is awaited. An auth failure on either
 * part ends the whole load as Unauthorized. An API failure only drops that part and records a
 * warning naming its path.
 */
package com.rendanex.panel

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun PanelOverviewRepository.loadStoreViaHubBody(
    session: AuthSession,
    apiBase: String,
    apiHubClient: ApiHubClient,
): PanelRefreshResult = coroutineScope {
    val merchantId = session.merchantId
    val accessToken = session.accessToken
    val walletAsync = async { walletDeferred(apiHubClient, apiBase, merchantId, accessToken) }
    val shopAsync = async { shopDeferred(apiHubClient, apiBase, merchantId, accessToken) }
    val warnings = mutableListOf<String>()
    // The wallet is checked first, so its auth failure wins even if the shop call also failed. The
    // scope still waits for the shop request to finish before it returns.
    val walletState = when (val w = walletAsync.await()) {
        is LoadResult.Success -> parseWallet(w.data)
        is LoadResult.AuthFailure -> return@coroutineScope PanelAuthFailure(w.message)
        is LoadResult.ApiFailure -> {
            warnings += "/user/wallet -> ${w.message}"
            null
        }
    }
    val shopState = when (val s = shopAsync.await()) {
        is LoadResult.Success -> parseStore(s.data)
        is LoadResult.AuthFailure -> return@coroutineScope PanelAuthFailure(s.message)
        is LoadResult.ApiFailure -> {
            warnings += "/shop/list -> ${s.message}"
            null
        }
    }
    // Error is returned only when both parts are missing. For example, a wallet API failure with a
    // working shop gives Success with a null wallet and the wallet warning.
    if (walletState == null && shopState == null) {
        NetworkFailure(warnings.firstOrNull() ?: "Unable to load store data.")
    } else {
        PanelSuccess(
            apiBase = apiBase,
            wallet = walletState,
            shopCatalog = shopState,
            warningMessage = warnings.firstOrNull(),
        )
    }
}
