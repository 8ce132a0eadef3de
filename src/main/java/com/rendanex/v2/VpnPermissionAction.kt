/*
 * Starts a VPN session from the activity. It may first prompt once for a battery-optimization
 * exemption, then checks the cached subscription and mode, marks the controller busy and builds a
 * RuntimeStartRequest. The request is stored as the activity's pending request. A coroutine then
 * writes the default profile's built-in DNS map and asks the system for VPN permission through the
 * activity's launcher. Any failure in that step goes to reportStartFailure.
 */
package com.rendanex.v2

import android.content.Context
import android.os.PowerManager
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.rendanex.R
import com.rendanex.app.RuntimeAccessMode
import com.rendanex.app.RuntimeMode
import com.rendanex.app.RuntimeStartRequest
import com.rendanex.service.VpnControllerManager
import com.rendanex.vpn.RuntimeVpnUtils

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VpnPermissionAction(private val activity: MainActivity) : () -> Unit {

    override operator fun invoke() {
        val context = activity
        val mainViewModel = activity.getMainViewModel()
        val powerManager = context.getSystemService(PowerManager::class.java)
        // A missing PowerManager is treated as not exempt, so the prompt path runs.
        if (powerManager == null || !powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
            val prefs =
                context.getSharedPreferences(
                    "ninja_keep_alive_prefs",
                    Context.MODE_PRIVATE,
                )

            val alreadyPrompted =
                prefs.getBoolean(
                    "battery_whitelist_prompted",
                    false,
                )

            // The flag is saved before any prompt is tried. This limits the prompt to one attempt,
            // even when neither settings route opens.
            if (!alreadyPrompted) {
                prefs.edit()
                    .putBoolean(
                        "battery_whitelist_prompted",
                        true,
                    )
                    .apply()

                Toast.makeText(
                    context,
                    context.getString(
                        R.string.v2_keep_alive_prompt_whitelist_needed,
                    ),
                    Toast.LENGTH_SHORT,
                ).show()

                // The settings page is tried only when the direct exemption request returns false.
                if (RuntimeVpnUtils.requestIgnoreBatteryOptimizations(context) ||
                    RuntimeVpnUtils.openBatteryOptimizationSettings(context)
                ) {
                    Toast.makeText(
                        context,
                        context.getString(
                            R.string.v2_keep_alive_prompt_opening_settings,
                        ),
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        context.getString(
                            R.string.v2_keep_alive_prompt_settings_unavailable,
                        ),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }
        }

        val accessMode = RuntimeAccessMode.Vpn
        val mode = VpnControllerManager.normalizeMode(VpnControllerManager.runtimeMode.value)
        val subscription = mainViewModel.currentState().overviewState.subscription

        // The checks run in a fixed order: cached subscription, then active subscription, then
        // mode. Only the GLOBAL mode needs a proxy in the subscription. Any other mode passes without
        // that lookup.
        val request: RuntimeStartRequest? =
            if (!subscription.hasConfig) {
                // This branch leaves isPreparing unchanged, unlike the other rejections.
                VpnControllerManager.runtimeStateFlow.update { state ->
                    state.copy(
                        statusLine = VpnControllerManager.resourceString(R.string.status_no_cached_subscription_available),
                        errorMessage = VpnControllerManager.resourceString(R.string.error_refresh_default_subscription_first),
                    )
                }
                null
            } else if (subscription.isNoSubscription) {
                VpnControllerManager.runtimeStateFlow.update { state ->
                    state.copy(
                        isPreparing = false,
                        statusLine = VpnControllerManager.resourceString(R.string.status_no_active_subscription),
                        errorMessage = VpnControllerManager.resourceString(R.string.error_no_active_subscription),
                    )
                }
                null
            } else if (mode != RuntimeMode.GLOBAL || subscription.concreteProxyNames.isNotEmpty()) {
                // The resolved mode is written back before starting, so the controller holds what
                // the request uses.
                VpnControllerManager.runtimeMode.value = mode
                VpnControllerManager.runtimeStateFlow.update { state ->
                    state.copy(
                        isPreparing = true,
                        statusLine = VpnControllerManager.resourceString(R.string.status_starting_foreground_vpn_service),
                        errorMessage = null,
                    )
                }
                // These flags are cleared again by reportStartFailure if preparing throws.
                VpnControllerManager.startRequested = true
                VpnControllerManager.serviceStartRequested = true
                RuntimeStartRequest(accessMode, mode)
            } else {
                // Global mode cannot start without a proxy to route everything through.
                VpnControllerManager.runtimeStateFlow.update { state ->
                    state.copy(
                        isPreparing = false,
                        statusLine = VpnControllerManager.resourceString(R.string.status_global_mode_proxy_required),
                        errorMessage = VpnControllerManager.resourceString(R.string.error_global_mode_proxy_required),
                    )
                }
                null
            }

        if (request == null) {
            return
        }

        // Set before the coroutine starts so that its identity check can see a later call
        // overwrite it.
        activity.pendingVpnRequest = request

        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            // The built-in DNS map of the "default" profile is written before the service starts.
            activity.getMainViewModel().runtimeDelegate.prepareBuiltinDnsForStart(
                profileKey = "default",
            )

            // A newer request replaced this one while preparing.
            if (
                activity.pendingVpnRequest !== request
            ) {
                return@launch
            }

            // Only RuntimeVpnUtils.prepareVpnIntent is wrapped. A null intent clears the pending request. A
            // non-null intent is launched and leaves the pending request set while the permission
            // result is awaited.
            runCatching {
                RuntimeVpnUtils.prepareVpnIntent(
                    context = activity,
                    accessMode = request.accessMode,
                    mode = request.mode,
                )
            }.onSuccess { intent ->
                if (intent == null) {
                    activity.pendingVpnRequest = null
                } else {
                    activity
                        .vpnPermissionLauncher
                        .launch(intent)
                }
            }.onFailure { error ->
                activity.pendingVpnRequest = null
                // The pending request is cleared first, so a late result cannot act on it.
                activity.reportStartFailure(
                    error,
                )
            }
        }
    }
}
