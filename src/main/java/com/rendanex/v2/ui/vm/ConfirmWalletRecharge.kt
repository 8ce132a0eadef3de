/*
 * Queries a recharge order by trade number and reports its outcome; only a paid status marks the
 * account for refresh and refreshes it.
 */
package com.rendanex.v2.ui.vm

/**
 * 验证充值结果：成功时刷新账户信息、失败时提示。
 * 不触发 Dismiss。
 */
internal suspend fun NinjaV2ViewModel.confirmWalletRecharge(
    intent: ConfirmWalletRecharge,
) {
    events.t(UiEvent.PaymentProcessing("正在验证支付结果...", true))
    val result = mainViewModel.paymentUseCase.queryRechargeOrder(intent.tradeno)
    events.t(UiEvent.PaymentProcessing())

    // The status check ignores case, so "PAID" counts as paid; a missing result or any other
    // status reports failure.
    if (result == null || !result.status.equals("paid", ignoreCase = true)) {
        events.t(UiEvent.PaymentCompleted("支付未完成，请稍后重试", false))
    } else {
        events.t(UiEvent.PaymentCompleted("充值成功", true))
        mainViewModel.accountManager.setNeedsRefresh(true)
        mainViewModel.accountManager.refresh()
    }
}
