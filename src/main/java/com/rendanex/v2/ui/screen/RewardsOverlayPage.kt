/*
 * The rewards overlay's body: it asks for the welfare overview when there is none, then shows
 * the rebate panel (RewardsPanelLambda, whose official-site button opens the merchant's site), the
 * transfer of the rebate to the balance (RewardsTransferContent's amount column and AuthButtonContent,
 * the confirm that sends SubmitWelfareTransferToBalance and shows its progress), and
 * the referral code and link rows (OverlayContent's referral mode), whose copy puts the text on
 * the clipboard.
 */
package com.rendanex.v2.ui.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.SubmitWelfareTransferToBalance
import functions.NoArgAction
import functions.OneArgAction

internal fun RewardsOverlayPage(state: MainUiState, padding: Any?, onEvent: Any?) {
    val overview = state.overviewState
    val welfare = overview.welfare
    LaunchedEffect(state.authState.hasSession, overview.isLoading, welfare) {
        RewardsPageCheckInOnLoad(state, overview.isLoading, welfare) { Handlers.call(onEvent, it) }
    }
    val context = LocalContext.current
    val summary = welfare.affiliateSummary
    val rebate = summary?.rebateBalance ?: "0"
    val canTransfer = (rebate.toBigDecimalOrNull()?.signum() ?: 0) > 0 && !welfare.isSubmittingWithdraw
    val showTransfer = remember { mutableStateOf(false) }
    val amount = remember { mutableStateOf<Any?>(rebate) }
    val p = padding as? PaddingValues
    Column(
        (if (p != null) Modifier.padding(p) else Modifier).fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The panel's switch shows the loop setting; the hub has no call that changes it.
        val keepLoop = object : NoArgAction {
            override fun invoke(): Any? = Unit
        }
        val openTransfer = object : NoArgAction {
            override fun invoke(): Any? {
                amount.value = rebate
                showTransfer.value = true
                return Unit
            }
        }
        // The official-site button opens the merchant's site in another app.
        RewardsPanelLambda(
            MaterialTheme.colorScheme.primary.value,
            "${summary?.rebatePercent ?: 0}%",
            summary?.isLoop == true,
            summary?.rebateInherit == true,
            summary?.isLoop == true,
            keepLoop,
            rebate,
            summary?.totalBack ?: "0",
            canTransfer,
            openTransfer,
            state.authState.session?.merchantWebsite?.takeIf { it.isNotBlank() },
            MultiActionFunction(context, 1),
        ).invoke(Composers.current, 0)
        if (showTransfer.value) {
            // The amount column (with its "all" button), then the confirm, which shows its
            // progress while the transfer runs.
            RewardsTransferContent(rebate, welfare.isSubmittingWithdraw, amount).invoke(Composers.current, 0)
            val transfer = object : OneArgAction {
                override fun invoke(p1: Any?): Any? = Handlers.call(onEvent, SubmitWelfareTransferToBalance(p1 as String))
            }
            AuthButtonContent(transfer, amount, canTransfer, welfare.isSubmittingWithdraw).invoke(Composers.current, 0)
        }
        val onCopy = { text: Any?, notice: Any? ->
            copyText(context, text?.toString() ?: "", notice?.toString())
        }
        OverlayContent(
            welfare.inviteCode ?: "",
            onCopy,
            stringResource(R.string.v2_rewards_referral_code),
            welfare.inviteLink ?: "",
            stringResource(R.string.v2_rewards_referral_link),
            welfare,
            2,
        ).invoke(null, Composers.current, 0)
    }
}

private fun copyText(context: Context, text: String, notice: String?) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(notice ?: "", text))
    if (notice != null) Toast.makeText(context, notice, Toast.LENGTH_SHORT).show()
}
