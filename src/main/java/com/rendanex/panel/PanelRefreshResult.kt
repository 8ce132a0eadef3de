/*
 * The outcome of a store or traffic-log refresh: the sections that loaded (with the first warning
 * of a part that failed), an auth failure that ends the refresh, or an error when nothing loaded.
 * It is one of the panel loads' PanelMarker results.
 */
package com.rendanex.panel

import com.rendanex.app.ShopCatalogUiState
import com.rendanex.app.TrafficLogFeedUiState
import com.rendanex.app.WalletUiState

sealed class PanelRefreshResult : PanelMarker {
    data class Success(
        val apiBase: String,
        val wallet: WalletUiState? = null,
        val shopCatalog: ShopCatalogUiState? = null,
        val trafficLogFeed: TrafficLogFeedUiState? = null,
        val warningMessage: String? = null,
    ) : PanelRefreshResult()

    data class Unauthorized(val message: String) : PanelRefreshResult()

    data class Error(val message: String) : PanelRefreshResult()
}
