/*
 * Bundles many small state transforms into one function object: kind selects which one runs
 * against the single argument, which is cast to the type that branch expects. Most branches take a
 * UI state and return an edited copy. These copies mark loading or submitting, clear errors or
 * notices, reset record lists, or bump daily counters. Kind 0 instead returns a Boolean.
 */
package com.rendanex.app

import android.content.pm.ApplicationInfo
import com.rendanex.R
import com.rendanex.service.VpnControllerManager

class ActionDispatcher(
    private val kind: Int
) : (Any?) -> Any {

    // The delegate is not used; only the kind selects the action.
    constructor(delegate: RuntimeDelegate, kind: Int) : this(kind)

    override fun invoke(arg: Any?): Any {
        // A wrong argument type for the chosen kind throws ClassCastException.
        return when (kind) {
            // True when the system-app bit is set in flags; for example, flags with FLAG_SYSTEM
            // set give true, and flags of 0 give false.
            0 -> { val ai = arg as android.content.pm.ApplicationInfo; (ai.flags and ApplicationInfo.FLAG_SYSTEM) != 0 }
            1 -> { val s = arg as WelfareUiState; s.copy(affiliateAlipayAccount = "", affiliateAlipayRealName = "", affiliatePicksNotice = "") }
            2 -> { val s = arg as WelfareUiState; s.copy(isSavingAccount = true) }
            3 -> { val s = arg as WelfareUiState; s.copy(checkIn = null, errorMessage = null) }
            4 -> { val s = arg as WelfareUiState; s.copy(isLoading = true, errorMessage = null) }
            5 -> { val s = arg as WelfareUiState; s.copy(checkInNotice = "", errorMessage = null) }
            // Adds one to today's check-in count in the passed state; for example, 2 becomes 3.
            6 -> { val s = arg as WelfareUiState; s.copy(todayCheckInCount = s.todayCheckInCount + 1) }
            7 -> { val s = arg as WelfareUiState; s.copy(isSubmittingCheckIn = true) }
            8 -> { val s = arg as WelfareUiState; s.copy(checkInButtonText = VpnControllerManager.getAppString(R.string.action_claim)) }
            // Clears the withdraw records and sets the page back to 1 in one copy, so the list and
            // the page number stay consistent.
            9 -> { val s = arg as WelfareUiState; s.copy(withdrawRecords = emptyList(), withdrawRecordsPage = 1) }
            10 -> { val s = arg as WelfareUiState; s.copy(isWithdrawRecordsLoading = true) }
            11 -> { val s = arg as WelfareUiState; s.copy(withdrawErrorMessage = null) }
            12 -> { val s = arg as WelfareUiState; s.copy(todayWithdrawCount = s.todayWithdrawCount + 1) }
            13 -> { val s = arg as WelfareUiState; s.copy(withdrawToAccountNotice = "") }
            14 -> { val s = arg as WelfareUiState; s.copy(isSubmittingWithdrawToAccount = true) }
            15 -> { val s = arg as WelfareUiState; s.copy(withdrawToAccountRecordsPage = 1, withdrawToAccountRecords = emptyList()) }
            16 -> { val s = arg as WelfareUiState; s.copy(isWithdrawToAccountRecordsLoading = true) }
            17 -> { val s = arg as WelfareUiState; s.copy(withdrawToAccountRecords = emptyList()) }
            18 -> { val s = arg as WelfareUiState; s.copy(withdrawToAccountErrorMessage = null) }
            // Starts a delay test: sets the running flag and drops any earlier delay or failure
            // message, so no old result shows during the test.
            19 -> { val s = arg as ControllerProxyOptionUiState; s.copy(isDelayTestRunning = true, delayMs = null, delayFailureMessage = null) }
            // Same result as kind 19.
            20 -> { val s = arg as ControllerProxyOptionUiState; s.copy(isDelayTestRunning = true, delayMs = null, delayFailureMessage = null) }
            21 -> { val s = arg as WelfareUiState; s.copy(isSubmittingCheckIn = true) }
            22 -> { val s = arg as WelfareUiState; s.copy(isSubmittingWithdrawToAccount = true) }
            // Status and error text come from app string resources, read through
            // VpnControllerManager.getAppString each time the branch runs.
            23 -> { val s = arg as CoreRuntimeUiState; s.copy(isPreparing = true, statusLine = VpnControllerManager.getAppString(R.string.status_preparing_runtime_from_latest_subscription), errorMessage = null) }
            24 -> { val s = arg as CoreRuntimeUiState; s.copy(statusLine = VpnControllerManager.getAppString(R.string.status_core_controller_not_ready_live_switch), errorMessage = VpnControllerManager.getAppString(R.string.error_wait_runtime_finishes_startup)) }
            25 -> { val s = arg as CoreRuntimeUiState; s.copy(statusLine = VpnControllerManager.getAppString(R.string.status_global_mode_proxy_required), errorMessage = VpnControllerManager.getAppString(R.string.error_global_mode_proxy_required)) }
            26 -> { val s = arg as CoreRuntimeUiState; s.copy(isPreparing = true, statusLine = VpnControllerManager.getAppString(R.string.status_checking_subscription), errorMessage = null) }
            // Flips the flag relative to the passed value, so applying it twice restores the
            // original.
            27 -> { val p = arg as RuntimePreferences; p.copy(showTrafficInNotification = !p.showTrafficInNotification) }
            // Toggles DNS hijack; the else branch after it toggles useSystemProxy for every kind
            // not listed, including negative values.
            28 -> { val p = arg as RuntimePreferences; p.copy(dnsHijackEnabled = !p.dnsHijackEnabled) }
            else -> { val p = arg as RuntimePreferences; p.copy(useSystemProxy = !p.useSystemProxy) }
        }
    }
}
