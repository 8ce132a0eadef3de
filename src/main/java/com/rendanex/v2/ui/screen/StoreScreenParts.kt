/*
 * The store screen's entry points as the compiled-form code calls them (StoreScreenKt.X with the
 * composer and changed flags): the store tab's content, the payment confirmation and the plan
 * specs, each handing on to the store screen's own function, and whether a plan is still on sale.
 * Part of the StoreScreenKt class.
 */
@file:JvmName("StoreScreenKt")
@file:JvmMultifileClass

package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.k_2
import com.rendanex.app.MainUiState
import com.rendanex.app.ShopPlanUiState
import com.rendanex.app.WalletUiState

/** The store tab: the store screen with its actions handed to [onAction]. */
fun StoreContent(state: MainUiState, padding: PaddingValues, onAction: Any?, composer: k_2?, changed: Int) =
    StoreScreen(state, padding) { Handlers.call(onAction, it) }

fun PriceBreakdown(plan: ShopPlanUiState, wallet: WalletUiState, onDismiss: Any?, onPurchase: Any?, onRecharge: Any?, composer: k_2?, changed: Int) =
    PriceBreakdown(
        plan, wallet,
        { Handlers.call(onDismiss) },
        { Handlers.call(onPurchase, it) },
        { Handlers.call(onRecharge, it) },
    )

fun ProductSpecs(plan: ShopPlanUiState, composer: k_2?, changed: Int) = ProductSpecs(plan)

/**
 * A plan is on sale until its purchase limit is used up: the panel gives limit_can, the purchases
 * left, only for plans with a limit_total, and parsePlan drops it once none are left.
 */
val ShopPlanUiState.available: Boolean
    get() = limitTotal == null || limitCan != null
