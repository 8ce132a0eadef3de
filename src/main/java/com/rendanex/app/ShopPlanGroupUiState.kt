/*
 * Groups shop plans under a key and a title for display.
 */
package com.rendanex.app

data class ShopPlanGroupUiState(
  val key: String,
  val title: String,
  val items: List<ShopPlanUiState>
)
