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
    events.send(UiEvent.PaymentProcessing("正在验证支付结果...", true))
    val result = mainViewModel.authDelegate.queryWalletRechargeStatus(intent.tradeno)
    events.send(UiEvent.PaymentProcessing())

    // The status check ignores case, so "PAID" counts as paid; a missing result or any other
    // status reports failure.
    if (result == null || !result.status.equals("paid", ignoreCase = true)) {
        events.send(UiEvent.PaymentCompleted("支付未完成，请稍后重试", false))
    } else {
        events.send(UiEvent.PaymentCompleted("充值成功", true))
        mainViewModel.overviewDelegate.refreshOverview(true)
        mainViewModel.refreshWallet()
    }
}
