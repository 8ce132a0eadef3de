/*
 * The sign-in stage and the surf tab as the home shell draws them. Sign-in: the mode tabs (sign
 * in, register, reset password; a tap sends SwitchAuthMode through ActionHandler), the mode's
 * fields (each edit sent as UpdateAuthField through AuthFieldChangeHandler), its submit button
 * (SubmitAuthIntent) and the state's status or error line. Surf: the power control (start or
 * stop the VPN through ConditionalAction), the session-expired row, the dashboard
 * (NodeItemContent, the rates of SurfTrafficCard), then the routing mode and its hint
 * (SurfHintSection), with SurfScreen's effects: the active node's delay test and the traffic-log
 * fallback.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.ActionHandler
import com.rendanex.app.MainUiState
import com.rendanex.auth.AuthMode
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import com.rendanex.v2.ui.vm.RefreshIntent
import com.rendanex.v2.ui.vm.SignOutIntent
import com.rendanex.v2.ui.vm.SubmitAuthIntent
import functions.NoArgAction
import functions.OneArgAction

/** An OneArgAction that hands each event to [sink] (a Kotlin function or an app alias). */
private fun eventSink(sink: Any?): OneArgAction = object : OneArgAction {
    override fun invoke(event: Any?): Any? = Handlers.call(sink, event)
}

internal fun AuthStagePage(state: MainUiState, onAction: Any?) {
    val auth = state.authState
    val sink = eventSink(onAction)
    val modeName = remember { mutableStateOf(auth.mode.name) }
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.v2_auth_top_title_login), fontWeight = FontWeight.SemiBold)
        ComposeScreenLambda(auth.mode, 0, ActionHandler(auth.mode, 1, sink, modeName)).invoke(Composers.current, 0)
        when (auth.mode) {
            AuthMode.Login -> {
                AuthField(auth.loginEmail, R.string.v2_auth_email, AuthFieldChangeHandler(sink, 9), auth.isBusy)
                AuthField(auth.loginPassword, R.string.v2_auth_password, AuthFieldChangeHandler(sink, 10), auth.isBusy, secret = true)
            }
            AuthMode.Register -> {
                AuthField(auth.registerEmail, R.string.v2_auth_email, AuthFieldChangeHandler(sink, 1), auth.isBusy)
                AuthField(auth.registerEmailConfirm, R.string.v2_auth_email_confirm, AuthFieldChangeHandler(sink, 2), auth.isBusy)
                AuthField(auth.registerPassword, R.string.v2_auth_password, AuthFieldChangeHandler(sink, 3), auth.isBusy, secret = true)
                AuthField(auth.registerPasswordConfirm, R.string.v2_auth_password_confirm, AuthFieldChangeHandler(sink, 4), auth.isBusy, secret = true)
                AuthField(auth.registerName, R.string.v2_auth_name, AuthFieldChangeHandler(sink, 5), auth.isBusy)
                AuthField(auth.registerInviteCode, R.string.v2_auth_invite_code, AuthFieldChangeHandler(sink, 6), auth.isBusy)
                AuthField(auth.registerMerchant, R.string.v2_auth_merchant_id, AuthFieldChangeHandler(sink, 7), auth.isBusy)
            }
            AuthMode.ResetPassword ->
                AuthField(auth.resetEmail, R.string.v2_auth_email, AuthFieldChangeHandler(sink, 11), auth.isBusy)
        }
        val submit = when (auth.mode) {
            AuthMode.Login -> R.string.v2_auth_sign_in
            AuthMode.Register -> R.string.v2_auth_create_account
            AuthMode.ResetPassword -> R.string.v2_auth_send_reset
        }
        Button(onClick = { sink.invoke(SubmitAuthIntent) }, enabled = !auth.isBusy) {
            Text(stringResource(submit))
        }
        val error = auth.errorMessage
        if (!error.isNullOrEmpty()) Text(error, color = MaterialTheme.colorScheme.error)
        else if (auth.statusLine.isNotEmpty()) Text(auth.statusLine, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** One field of the sign-in forms; each edit goes to [onChange] (an AuthFieldChangeHandler). */
private fun AuthField(value: String, label: Int, onChange: OneArgAction, busy: Boolean, secret: Boolean = false) {
    OutlinedTextField(
        value = value,
        onValueChange = { onChange.invoke(it) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !busy,
        label = { Text(stringResource(label)) },
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
        singleLine = true,
    )
}

internal fun SurfTabPage(state: MainUiState, surf: NinjaV2SurfState?, modifier: Any?, onSelect: Any?, onAction: Any?) {
    val runtime = state.runtimeState
    val running = runtime.isServiceActive
    val sink = eventSink(onAction)
    // The power control stops a running VPN; while the runtime prepares a tap does nothing, and
    // without a subscription to run it opens the Store tab instead of starting.
    val openStore = object : NoArgAction {
        override fun invoke(): Any? = Handlers.call(onSelect, ChromeState(ShellTab.Store, null))
    }
    val toggle = ConditionalAction(running, sink, runtime.isPreparing, !state.overviewState.subscription.hasConfig, openStore)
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
                onSelect = { sink.invoke(OpenOverlay(OverlayPage.ProxySelection)) },
                enabled = state.overviewState.isLoading,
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
}
