/*
 * The sign-in stage as ScreenComposables.authScreen draws it: the title row (ComposeSlotLambda 21)
 * with the button that opens the server settings, the mode tabs (a tap sends SwitchAuthMode
 * through ActionHandler), the form of the mode (ScreenComposables.EmailPasswordForm, AuthForm,
 * renderPasswordResetForm), the status or error line and the login error's dialog. The server
 * settings list the known hubs with their pings and take an address, an offline login file, a
 * reset and done; the Merchant stage (ComposeScreens.SocialRequiredScreen) draws the same body.
 */
package com.rendanex.v2.ui.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.AIPlusSettingsLambda
import com.rendanex.R
import com.rendanex.app.ActionHandler
import com.rendanex.app.LoginErrorDialog
import com.rendanex.app.MainUiState
import com.rendanex.auth.AuthMode
import com.rendanex.bootstrap.ActionThunk
import com.rendanex.panel.ComposeSlotLambda
import com.rendanex.v2.ui.vm.ClearAuthAction
import com.rendanex.v2.ui.vm.SubmitLoginAction
import com.rendanex.v2.ui.vm.SubmitServerChange
import functions.OneArgAction

/** An OneArgAction that hands each event to [sink] (a Kotlin function or an app alias). */
internal fun eventSink(sink: Any?): OneArgAction = object : OneArgAction {
    override fun invoke(event: Any?): Any? = Handlers.call(sink, event)
}

@Suppress("UNCHECKED_CAST")
internal fun AuthStagePage(state: MainUiState, onAction: Any?) {
    val auth = state.authState
    val sink = eventSink(onAction)
    // The shown form follows the mode's name (ActionThunk kind 1): a tab writes it at once, and a
    // mode changed by the view model (the login error's buttons) reaches it through syncAuthModeName.
    val modeName = remember { ActionThunk(auth, 1).invoke() as MutableState<String> }
    LaunchedEffect(auth.mode) { syncAuthModeName(auth, modeName) }
    val serverSettings = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { ComposeSlotLambda(21).invoke(Composers.current, 0) }
            IconButton(onClick = { serverSettings.value = true }) {
                Icon(Icons.placeholder("Rounded.Dns"), stringResource(R.string.v2_server_settings_title))
            }
        }
        ComposeScreenLambda(auth.mode, 0, ActionHandler(auth.mode, 1, sink, modeName)).invoke(Composers.current, 0)
        when (AuthMode.valueOf(modeName.value)) {
            AuthMode.Login -> ScreenComposables.EmailPasswordForm(auth, sink, sink, stringResource(R.string.v2_auth_sign_in), Composers.current, 0)
            AuthMode.Register -> ScreenComposables.AuthForm(auth, sink, !auth.isBusy, Composers.current, 0)
            AuthMode.ResetPassword -> ScreenComposables.renderPasswordResetForm(auth, sink, sink, !auth.isBusy, Composers.current, 0)
        }
        val error = auth.errorMessage
        if (!error.isNullOrEmpty()) Text(error, color = MaterialTheme.colorScheme.error)
        else if (auth.statusLine.isNotEmpty()) Text(auth.statusLine, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    auth.loginErrorDialog?.let { LoginErrorPrompt(it, sink) }
    if (serverSettings.value) {
        Dialog(onDismissRequest = { serverSettings.value = false }) {
            Card(Modifier.fillMaxWidth()) { HubSettingsBody(state, sink, serverSettings) }
        }
    }
}

/**
 * The login error's dialog: a wrong password offers Reset password, an unknown email Register;
 * SubmitLoginAction carries the typed email to that form, Back (ScreenContentLambda7 slot 12)
 * closes the dialog with ClearAuthAction.
 */
private fun LoginErrorPrompt(dialog: LoginErrorDialog, sink: OneArgAction) {
    val wrongPassword = dialog == LoginErrorDialog.WrongPassword
    AlertDialog(
        onDismissRequest = { sink.invoke(ClearAuthAction) },
        confirmButton = {
            TextButton(onClick = { sink.invoke(SubmitLoginAction) }) {
                Text(stringResource(if (wrongPassword) R.string.v2_auth_dialog_reset_password else R.string.v2_auth_dialog_register))
            }
        },
        dismissButton = {
            TextButton(onClick = { sink.invoke(ClearAuthAction) }) { invokeComposable(ScreenContentLambda7(12), Composers.current, 0, this) }
        },
        text = { Text(stringResource(if (wrongPassword) R.string.v2_auth_dialog_wrong_password else R.string.v2_auth_dialog_not_registered)) },
    )
}

/**
 * The server settings: the known hubs, the current one first and then by ping (PingHubs and
 * TimestampComparator over MultiModeComparator mode 2), each row drawn by AIPlusSettingsLambda
 * kind 8 (testing, timed out or the time, the current-server badge) and a tap copying it into the
 * address field; the retest button (ScreenContentLambda 10) pings again. Connect submits the
 * address (ActionClickHandler kind 4), Import offline picks the offline login file (ActionThunk
 * kind 6), whose text LazyItemsBuilder kind 3 reads and AuthFieldChangeHandler kind 8 imports.
 * With [shown], Reset chooses the hub again from the stored and built-in ones (ActionClickHandler
 * kind 1) and Done closes.
 */
@Suppress("UNCHECKED_CAST")
internal fun HubSettingsBody(state: MainUiState, onAction: OneArgAction, shown: MutableState<Boolean>?) {
    val context = LocalContext.current
    // The known hubs, with the one in use even before a list is published (a first start).
    val hubs = state.hubAddresses + listOfNotNull(state.apiHubBase)
    val pings = remember { mutableStateMapOf<String, Long>() }
    val retests = remember { mutableStateOf(0) }
    LaunchedEffect(hubs, retests.value) { pingHubs(hubs, pings) }
    val address = remember { ActionThunk(state, 3).invoke() as MutableState<String> }
    val picker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(), LazyItemsBuilder(AuthFieldChangeHandler(onAction, 8), 3, context),
    )
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.v2_server_settings_title), Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            IconButton(onClick = { retests.value++ }) { invokeComposable(ScreenContentLambda(10, 0.toByte()), Composers.current, 0) }
        }
        val order = TimestampComparator(MultiModeComparator<String>(state.apiHubBase, 2), pings) as Comparator<String>
        for (hub in hubs.sortedWith(order)) {
            Box(Modifier.clickable { address.value = hub }) {
                AIPlusSettingsLambda(pings[hub], 8, hub, hub == state.apiHubBase).invoke(Composers.current, 0)
            }
        }
        OutlinedTextField(
            value = address.value,
            onValueChange = { address.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.v2_server_settings_address)) },
            placeholder = { invokeComposable(ScreenContentLambda(11, 0.toByte()), Composers.current, 0) },
            singleLine = true,
        )
        state.merchantInputError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        val connect = ActionClickHandler({ address: Any? -> onAction.invoke(SubmitServerChange(address as String)) }, address, 4)
        Button(onClick = { connect.invoke() }, modifier = Modifier.fillMaxWidth(), enabled = address.value.isNotBlank()) {
            invokeComposable(ScreenContentLambda7(19), Composers.current, 0, this)
        }
        OutlinedButton(onClick = { ActionThunk(picker, 6).invoke() }, modifier = Modifier.fillMaxWidth()) {
            invokeComposable(ScreenContentLambda7(20), Composers.current, 0, this)
        }
        if (shown != null) {
            Row {
                TextButton(onClick = { ActionClickHandler(onAction, shown, 1).invoke() }) { invokeComposable(ScreenContentLambda7(21), Composers.current, 0, this) }
                TextButton(onClick = { shown.value = false }) { invokeComposable(ScreenContentLambda7(22), Composers.current, 0, this) }
            }
        }
    }
}

/**
 * A field of the sign-in forms. It keeps its own TextFieldValue (text and cursor), set again from
 * [value] when the state's text differs (syncAuthInputField); an edit is stored there and its
 * text goes on to [onChange] (TextFieldChangeHandler kind 1, then an AuthFieldChangeHandler).
 */
@Suppress("UNCHECKED_CAST")
internal fun AuthInput(value: String, label: Int, onChange: OneArgAction, enabled: Boolean, secret: Boolean = false) {
    val field = remember { mutableStateOf(TextFieldValue(value)) }
    syncAuthInputField(value, field as MutableState<TextFieldValue>)
    OutlinedTextField(
        value = field.value,
        onValueChange = TextFieldChangeHandler(onChange, field, 1),
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(stringResource(label)) },
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
        singleLine = true,
    )
}
