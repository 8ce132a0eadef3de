/*
 * Other names the code gives to the panel's UI states: the overview loader names each section by
 * what it holds, the welfare state names its records by the transfer they enable, and the shop
 * catalog names its plan order, groups and plans.
 */
package com.rendanex.app

typealias Wallet = WalletUiState

typealias Store = ShopCatalogUiState

typealias Notices = NoticeFeedUiState

typealias TrafficLogs = TrafficLogFeedUiState

typealias CheckinStatus = CheckInUiState

typealias AffiliateSummary = AffiliateSummaryUiState

typealias AffiliateAccount = AffiliateAccountUiState

typealias AffiliateTransferEnableUiState = AffiliateRecordUiState

/** The plan keys of shop_plan_order, in the order the panel gives. */
typealias ShopPlanOrderState = String

typealias ShopGroupState = ShopPlanGroupUiState

typealias ShopNodeState = ShopPlanUiState
