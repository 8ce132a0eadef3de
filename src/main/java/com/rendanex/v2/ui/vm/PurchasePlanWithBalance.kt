/*
 * Runs a balance purchase between two processing events, then sends the returned success flag and
 * message as the payment result.
 */
package com.rendanex.v2.ui.vm

/**
 * 余额支付：显示处理中，完成后发出支付结果。
 */
internal suspend fun NinjaV2ViewModel.purchasePlanWithBalance(
    intent: PurchasePlanWithBalance,
) {
    events.send(UiEvent.PaymentProcessing("正在处理支付...", true))
    val (ok, msg) = mainViewModel.authDelegate.purchasePlanWithBalance(intent.planId) ?: (false to null)
    events.send(UiEvent.PaymentProcessing())
    events.send(UiEvent.PaymentCompleted(msg, ok))
}
