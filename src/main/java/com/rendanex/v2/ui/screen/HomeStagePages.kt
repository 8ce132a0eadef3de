/*
 * The surf tab as the home shell draws it: the power control (start or stop the VPN through
 * ConditionalAction; without a plan to run it says so, and View plans opens the Store), the
 * session-expired row, the dashboard (NodeItemContent, the rates of
 * SurfTrafficCard), then the routing mode and its hint (SurfHintSection), with SurfScreen's
 * effects: the active node's delay test and the traffic-log fallback.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.asModifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import com.rendanex.v2.ui.vm.RefreshIntent
import com.rendanex.v2.ui.vm.SignOutIntent
import functions.NoArgAction
import functions.OneArgAction

internal fun SurfTabPage(state: MainUiState, surf: NinjaV2SurfState?, modifier: Any?, onSelect: Any?, onAction: Any?) {
    val runtime = state.runtimeState
    val running = runtime.isServiceActive
    val sink = eventSink(onAction)
    // The power control stops a running VPN; while the runtime prepares a tap does nothing, and
    // without a plan to run (no subscription, or the panel's placeholder) it asks to see the plans.
    val noPlan = remember { mutableStateOf(false) }
    val askForPlan = object : NoArgAction {
        override fun invoke(): Any? { noPlan.value = true; return Unit }
    }
    val subscription = state.overviewState.subscription
    val toggle = ConditionalAction(running, sink, runtime.isPreparing, !subscription.hasConfig || subscription.isNoSubscription, askForPlan)
    val switch = object : OneArgAction {
        override fun invoke(on: Any?): Any? = toggle.invoke()
    }
    val rotation = remember { mutableStateOf(0f) }
    // The node in use is delay-tested once the tunnel has been up for 1.5 s.
    val activeProxy = surf?.activeProxyName
    LaunchedEffect(runtime.isTunReady, activeProxy) {
        testControllerProxyDelay(runtime.isTunReady, activeProxy, { sink.invoke(it) }, surf?.activeGroupName)
    }
    // Without the core's counters the totals come from the account's traffic log.
    val trafficLog = state.overviewState.trafficLogFeed
    val needsTrafficLogFallback = !running && !trafficLog.isLoaded && state.authState.session != null
    LaunchedEffect(needsTrafficLogFallback) { trafficLogFallbackIntent(needsTrafficLogFallback) { sink.invoke(it) } }
    Column(modifier.asModifier().fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        ToggleSwitchLambda(running, !runtime.isPreparing, running, runtime.isPreparing, toggle, switch, 0).invoke(Composers.current, 0)
        Text(runtime.statusLine, color = MaterialTheme.colorScheme.onSurfaceVariant)
        if (state.authState.sessionExpired) {
            ScreenContentLambda5({ sink.invoke(SignOutIntent) }, 6, 0).invoke(Composers.current, 0)
        }
        val profile = state.authState.profile
        // The dashboard: the profile with a refresh, the node in use (a tap opens the node
        // picker), then the current rates and the totals.
        if (surf != null && profile != null) {
            NodeItemContent(
                onSelect = { NavigationAction(sink, 21).invoke() },
                isRefreshing = state.overviewState.isLoading,
                onClick = { sink.invoke(RefreshIntent) },
                userProfile = profile,
                refreshRotation = rotation,
                state = surf,
                proxyDelayMs = surf.primaryProxyDelayMs,
                useDelayColor = true,
            )
            // The rates show while the core counts them or the traffic log has been loaded.
            AnimatedVisibility(running || trafficLog.isLoaded) {
                ScreenContentLambda8(
                    LocalContext.current, state, surf, runtime.nativeCurrentDownloadBytes ?: 0L, runtime.nativeCurrentUploadBytes ?: 0L,
                    runtime.nativeTotalDownloadBytes ?: trafficLog.items.sumOf { it.downloadBytes },
                    runtime.nativeTotalUploadBytes ?: trafficLog.items.sumOf { it.uploadBytes },
                ).invoke(this, Composers.current, 0)
            }
        }
        SurfHintSection(state, sink).invoke(Composers.current, 0)
    }
    if (noPlan.value) {
        AlertDialog(
            onDismissRequest = { noPlan.value = false },
            title = { invokeComposable(ScreenContentLambda(17, 0.toByte()), Composers.current, 0) },
            text = { invokeComposable(ScreenContentLambda(18, 0.toByte()), Composers.current, 0) },
            confirmButton = {
                TextButton(onClick = { noPlan.value = false; Handlers.call(onSelect, ChromeState(ShellTab.Store, null)) }) {
                    invokeComposable(TextButtonContent(2), Composers.current, 0, this)
                }
            },
            dismissButton = { TextButton(onClick = { noPlan.value = false }) { invokeComposable(TextButtonContent(3), Composers.current, 0, this) } },
        )
    }
}
