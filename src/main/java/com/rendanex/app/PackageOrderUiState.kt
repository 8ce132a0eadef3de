/*
 * Immutable holder of one package order's display fields; nullable fields may be absent.
 */
package com.rendanex.app

data class PackageOrderUiState(
    val id: Int,
    val shopId: Int?,
    val shopName: String,
    val price: String?,
    val orderedAtSeconds: Long?,
    val expireText: String?,
    val resetText: String?,
    val autoRenew: Boolean,
)
