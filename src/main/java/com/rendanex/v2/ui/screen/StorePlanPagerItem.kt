/*
 * Renders one pager page for a plan group: the page index selects the group, its variant prices
 * are merged into one label, and PurchaseCard shows that label with the first variant's specs and
 * status. Tapping the card passes the whole group to onPlanSelected.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.rendanex.R
import com.rendanex.app.ShopPlanGroupUiState
import functions.FourArgAction
import functions.OneArgAction

/**
 * Store 套餐分页项
 *
 * 1. 区间价格兼容单位与千分位拆分
 * 2. 价格均无法解析时回退为首个套餐的原始价格文本
 */
class StorePlanPagerItem(
    val plans: ArrayList<ShopPlanGroupUiState>,
    val onPlanSelected: OneArgAction
) : FourArgAction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = invoke(p1 as PagerScope, p2 as Int)

    @Composable
    operator fun invoke(pageScope: PagerScope, pageIndex: Int) {
        // pageIndex must lie within plans, or the list lookup throws.
        val group = plans[pageIndex]
        val priceLabel = if (group.items.isEmpty()) {
            ""
        } else {
            // Removes the yuan sign and thousands commas before parsing, so "¥1,200" and "¥98"
            // become 1200 and 98 and give "¥98 ~ ¥1200". Texts that still fail to parse are
            // dropped.
            group.items.mapNotNull { variant ->
                variant.price
                    .replace("¥", "")
                    .replace(",", "")
                    .trim()
                    .toBigDecimalOrNull()
            }.let { values ->
                when {
                    // This branch is reached only when there is at least one variant, so first()
                    // cannot throw here.
                    values.isEmpty() -> group.items.first().price
                    values.minOrNull() == values.maxOrNull() -> "¥${values.minOrNull()}"
                    else -> "¥${values.minOrNull()} ~ ¥${values.maxOrNull()}"
                }
            }
        }
        PurchaseCard(
            modifier = Modifier.fillMaxSize(),
            productName = group.title,
            description = stringResource(R.string.v2_store_plan_count_fmt, group.items.size),
            price = priceLabel,
            specs = group.items.firstOrNull()?.specLabels() ?: emptyList(),
            badgeText = group.items.firstOrNull()?.className,
            onPurchase = { onPlanSelected(group) }
        )
    }
}
