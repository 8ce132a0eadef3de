/*
 * Describes one purchasable shop plan for display; most fields are nullable, so a plan may leave
 * its quota, reset, speed or purchase-limit details unset.
 */
package com.rendanex.app

data class ShopPlanUiState(
  val id: Int,
  val name: String,
  val price: String,
  val planKey: String?,
  val bandwidthGb: String?,
  val expireDays: Int?,
  val resetDays: Int?,
  val resetValueGb: String?,
  val className: String?,
  val speedLimitMbps: Int?,
  val connectorLimit: Int?,
  val trafficPackage: Boolean,
  val contentText: String?,
  val canBuy: Boolean,
  val needMore: String?,
  val limitCan: Int?,
  val limitTotal: Int?
)
