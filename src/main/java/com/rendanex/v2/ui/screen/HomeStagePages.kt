/*
 * The sign-in stage and the surf tab as the home shell draws them. Sign-in: the e-mail and the
 * password (each edit sent as UpdateAuthField through AuthFieldChangeHandler), the sign-in button
 * (SubmitAuthIntent) and the state's status or error line. Surf: the power control (start or
 * stop the VPN through StartIntent / StopIntent), then the routing mode and its hint
 * (SurfHintSection).
 */
package com.rendanex.v2.ui.screen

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.StartIntent
import com.rendanex.v2.ui.vm.StopIntent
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
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.v2_auth_top_title_login), fontWeight = FontWeight.SemiBold)
        OutlinedTextField(
            value = auth.loginEmail,
            onValueChange = { AuthFieldChangeHandler(sink, 9).invoke(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !auth.isBusy,
            label = { Text(stringResource(R.string.v2_auth_email)) },
            singleLine = true,
        )
        OutlinedTextField(
            value = auth.loginPassword,
            onValueChange = { AuthFieldChangeHandler(sink, 10).invoke(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !auth.isBusy,
            label = { Text(stringResource(R.string.v2_auth_password)) },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
        )
        Button(onClick = { sink.invoke(SubmitAuthIntent) }, enabled = !auth.isBusy) {
            Text(stringResource(R.string.v2_auth_sign_in))
        }
        val error = auth.errorMessage
        if (!error.isNullOrEmpty()) Text(error, color = MaterialTheme.colorScheme.error)
        else if (auth.statusLine.isNotEmpty()) Text(auth.statusLine, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

internal fun SurfTabPage(state: MainUiState, modifier: Any?, onAction: Any?) {
    val runtime = state.runtimeState
    val running = runtime.isServiceActive
    val sink = eventSink(onAction)
    val toggle = object : NoArgAction {
        override fun invoke(): Any? = sink.invoke(if (running) StopIntent else StartIntent)
    }
    val switch = object : OneArgAction {
        override fun invoke(on: Any?): Any? = sink.invoke(if (on == true) StartIntent else StopIntent)
    }
    Column(modifier.asModifier().fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        ToggleSwitchLambda(running, !runtime.isPreparing, running, false, toggle, switch, 0).invoke(Composers.current, 0)
        Text(runtime.statusLine, color = MaterialTheme.colorScheme.onSurfaceVariant)
        SurfHintSection(state, sink).invoke(Composers.current, 0)
    }
}
