/*
 * Holds one successful panel load: the API base that served it, each optional section of UI state
 * (null when not supplied) and an optional warning message.
 */
package com.rendanex.panel

import com.rendanex.app.NoticeFeedUiState
import com.rendanex.app.ShopCatalogUiState
import com.rendanex.app.TrafficLogFeedUiState
import com.rendanex.app.WalletUiState
import com.rendanex.app.WelfareUiState

data class PanelSuccess(
    val apiBase: String,
    val wallet: WalletUiState? = null,
    val shopCatalog: ShopCatalogUiState? = null,
    val welfare: WelfareUiState? = null,
    val noticeFeed: NoticeFeedUiState? = null,
    val trafficLogFeed: TrafficLogFeedUiState? = null,
    val warningMessage: String? = null,
) : PanelMarker {
    /**
     * Prints the label Success rather than the class name, like the other panel result types.
     */
    override fun toString(): String =
        "Success(apiBase=$apiBase, wallet=$wallet, shopCatalog=$shopCatalog, welfare=$welfare, " +
            "noticeFeed=$noticeFeed, trafficLogFeed=$trafficLogFeed, warningMessage=$warningMessage)"
}
