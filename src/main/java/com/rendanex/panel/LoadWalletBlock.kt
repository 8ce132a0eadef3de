/*
 * Requests the hub's /user/wallet path without a body, taking credentials as plain strings, and
 * returns the AuthResult unmapped.
 */
package com.rendanex.panel

import com.rendanex.bootstrap.ApiHubClient

internal suspend fun loadWalletBlock(
    repository: PanelOverviewRepository,
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
): AuthResult = repository.hubGetObject(apiHubClient, apiBase, "/user/wallet", merchantId, accessToken, null)
