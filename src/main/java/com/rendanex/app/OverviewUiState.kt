/*
 * Combines the overview screen's state: a loading flag, status and error text, and one nested
 * state for each section, from subscription and wallet to notices and traffic logs.
 */
package com.rendanex.app

data class OverviewUiState(
    val isLoading: Boolean,
    val statusLine: String,
    val errorMessage: String?,
    val subscription: SubscriptionUiState,
    val subscriptionYamlPreview: SubscriptionYamlPreviewUiState,
    val wallet: WalletUiState,
    val rechargeFlow: WalletRechargeFlowUiState,
    val shopCatalog: ShopCatalogUiState,
    val welfare: WelfareUiState,
    val noticeFeed: NoticeFeedUiState,
    val trafficLogFeed: TrafficLogFeedUiState
)
