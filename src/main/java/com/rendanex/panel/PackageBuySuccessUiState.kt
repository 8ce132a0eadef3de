/*
 * A plan purchase the hub accepted: its trade number and, when it is paid elsewhere, the pay way
 * with the page to open.
 */
package com.rendanex.panel

data class PackageBuySuccessUiState(
    val tradeNo: String,
    val payWay: String?,
    val renderMode: String?,
    val jumpUrl: String?,
)
