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
    events.t(UiEvent.PaymentProcessing("正在创建充值订单...", true))
    val order = mainViewModel.paymentUseCase.createRechargeOrder(intent.amount)
    events.t(UiEvent.PaymentProcessing())
    if (order == null) {
        events.t(UiEvent.PaymentCompleted("创建充值订单失败，请重试", false))
    } else {
        // A null jumpUrl is passed on as an empty string.
        events.t(UiEvent.OpenWalletRechargePayment(order.tradeNo, order.jumpUrl ?: "", order.renderMode))
    }
}
