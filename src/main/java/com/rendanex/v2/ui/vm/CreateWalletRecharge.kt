/*
 * Creates a recharge order between two processing events, then reports failure or opens payment
 * with the order's trade number, URL and render mode.
 */
package com.rendanex.v2.ui.vm

/**
 * 创建充值订单：成功时打开支付页，失败时提示；不触发 Dismiss。
 */
internal suspend fun NinjaV2ViewModel.createWalletRecharge(
    intent: InitWalletRecharge,
) {
    events.send(UiEvent.PaymentProcessing("正在创建充值订单...", true))
    val order = mainViewModel.authDelegate.createWalletRechargeOrder(intent.amount)
    events.send(UiEvent.PaymentProcessing())
    if (order == null) {
        events.send(UiEvent.PaymentCompleted("创建充值订单失败，请重试", false))
    } else {
        // A null jumpUrl is passed on as an empty string.
        events.send(UiEvent.OpenWalletRechargePayment(order.tradeno, order.jumpUrl ?: "", order.renderMode))
    }
}
