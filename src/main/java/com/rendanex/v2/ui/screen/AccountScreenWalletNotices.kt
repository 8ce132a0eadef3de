package com.rendanex.v2.ui.screen

import com.rendanex.app.NoticeItemUiState
import com.rendanex.app.WalletUiState
import com.rendanex.v2.ui.vm.LoadNotices
import com.rendanex.v2.ui.vm.LoadWallet
import com.rendanex.v2.ui.vm.WalletIntent

// Once the hub is ready, requests wallet data and notices that have not been loaded yet.
internal fun loadAccountDataIfNeeded(
    isHubReady: Boolean,
    wallet: WalletUiState,
    onIntent: (WalletIntent) -> Unit,
    notices: List<NoticeItemUiState>
) {
    if (!isHubReady) return
    if (wallet.balance == null && wallet.rebateBalance == null &&
        wallet.orders.isEmpty() && wallet.recharges.isEmpty()
    ) {
        onIntent(LoadWallet)
    }
    if (notices.isEmpty()) {
        onIntent(LoadNotices)
    }
}
