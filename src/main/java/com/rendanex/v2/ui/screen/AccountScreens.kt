/*
 * The account and rewards sections that ComposeSwitchLambda's branches forward to: the account
 * overview (its status, wallet and rebate balances), the rewards panel (rebate balance, total
 * rebate and rate), a signed-in device row, the user's profile header and the
 * divider between rows. Compiled-form callers pass the composer and their changed flags; the
 * functions reach the composer that is composing themselves, so the flags are taken and not read.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.account.ActiveDevice
import com.rendanex.app.OverviewUiState
import com.rendanex.auth.UserProfile
import com.rendanex.panel.PanelWelfareUiState

object AccountScreens {
    /** The overview's status line (or its error), then the wallet and rebate balances it holds. */
    @JvmStatic
    fun overviewSection(overview: OverviewUiState, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            val error = overview.errorMessage
            if (!error.isNullOrBlank()) Text(error, color = MaterialTheme.colorScheme.error)
            else if (overview.statusLine.isNotBlank()) Text(overview.statusLine, color = MaterialTheme.colorScheme.onSurfaceVariant)
            valueRow(stringResource(R.string.v2_store_balance), overview.wallet.balance)
            valueRow(stringResource(R.string.v2_rewards_rebate_balance), overview.wallet.rebateBalance)
        }
    }

    /** One signed-in device; [current] marks the device this app runs on. */
    @JvmStatic
    fun deviceItem(device: ActiveDevice, current: Boolean, composer: k_2?, changed: Int) =
        DeviceListItem(device, current, composer, changed)

    /** The signed-in user's name (or e-mail) and VIP class. */
    @JvmStatic
    fun profileSection(profile: UserProfile, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) { ProfileHeader(profile) }
    }

    /** The thin line between the rows of a section. */
    @JvmStatic
    fun sectionDivider(composer: k_2?, changed: Int) = HorizontalDivider()
}

object PanelSections {
    /** The rewards panel: rebate balance, total rebate and rate. */
    @JvmStatic
    fun panel(state: PanelWelfareUiState, composer: k_2?, changed: Int) {
        val summary = state.affiliateSummary
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            valueRow(stringResource(R.string.v2_rewards_rebate_balance), summary.rebateBalance)
            valueRow(stringResource(R.string.v2_rewards_cumulative_rebate), summary.totalBack)
            valueRow(stringResource(R.string.v2_rewards_rebate_ratio), summary.rebatePercent?.let { "$it%" })
        }
    }
}

/** [label] with its [value] at the end; a missing value shows a dash. */
private fun valueRow(label: String, value: String?) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(value ?: "-")
    }
}
