/*
 * The surf tab as the home shell draws it: the power control (start or stop the VPN through
 * StartIntent / StopIntent), the dashboard (NodeItemContent, the rates of SurfTrafficCard), then
 * the routing mode and its hint (SurfHintSection).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composers
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.asModifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import com.rendanex.v2.ui.vm.RefreshIntent
import com.rendanex.v2.ui.vm.StartIntent
import com.rendanex.v2.ui.vm.StopIntent
import functions.NoArgAction
import functions.OneArgAction

internal fun SurfTabPage(state: MainUiState, surf: NinjaV2SurfState?, modifier: Any?, onAction: Any?) {
    val runtime = state.runtimeState
    val running = runtime.isServiceActive
    val sink = eventSink(onAction)
    val toggle = object : NoArgAction {
        override fun invoke(): Any? = sink.invoke(if (running) StopIntent else StartIntent)
    }
    val switch = object : OneArgAction {
        override fun invoke(on: Any?): Any? = sink.invoke(if (on == true) StartIntent else StopIntent)
    }
    val rotation = remember { mutableStateOf(0f) }
    Column(modifier.asModifier().fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        ToggleSwitchLambda(running, !runtime.isPreparing, running, false, toggle, switch, 0).invoke(Composers.current, 0)
        Text(runtime.statusLine, color = MaterialTheme.colorScheme.onSurfaceVariant)
        val profile = state.authState.profile
        // The dashboard: the profile with a refresh, the node in use (a tap opens the node
        // picker), then the current rates and the totals.
        if (surf != null && profile != null) {
            NodeItemContent(
                onSelect = { NavigationAction(sink, 21).invoke() },
                enabled = state.overviewState.isLoading,
                onClick = { sink.invoke(RefreshIntent) },
                userProfile = profile,
                refreshRotation = rotation,
                state = surf,
                proxyDelayMs = surf.primaryProxyDelayMs,
                useDelayColor = true,
            )
        }
        ScreenComposables.SurfTrafficCard(
            LocalContext.current, state, surf, runtime.nativeCurrentDownloadBytes ?: 0L, runtime.nativeCurrentUploadBytes ?: 0L,
            runtime.nativeTotalDownloadBytes ?: 0L, runtime.nativeTotalUploadBytes ?: 0L, Composers.current, 0,
        )
        SurfHintSection(state, sink).invoke(Composers.current, 0)
    }
}
