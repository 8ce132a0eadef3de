/*
 * Holds the balance, plan ordering, groups and nodes shown in the shop.
 */
package com.rendanex.app

data class ShopCatalogUiState(
    val userMoney: String?,
    val shopPlanSource: String?,
    val shopPlanOrder: List<ShopPlanOrderState>,
    val groups: List<ShopGroupState>,
    val items: List<ShopNodeState>,
)
