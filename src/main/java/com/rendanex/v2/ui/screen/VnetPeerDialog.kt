/*
 * The VNet page's device editor: a peer picked in the list (VnetPeerLambda's rows fill the three
 * states) opens a dialog with its name and address, Save (VnetInfoAction kind 1, which sends
 * SetVnetDevice with what changed), Remove device and Cancel; Remove asks again (ComposeSwitchLambda
 * 11) and then sends RemoveVnetDevice (app.theme.ScreenContentLambda 6). The labels are the first
 * commit's slots (ScreenContentLambda, TextButtonContent).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.rendanex.vnet.VnetNetwork
import com.rendanex.vnet.VnetPeer
import functions.OneArgAction

internal fun VnetPeerDialog(network: VnetNetwork?, name: MutableState<Any?>, vip: MutableState<Any?>, selected: MutableState<Any?>, navigate: Any?) {
    val error = remember { mutableStateOf<Any?>(null) }
    val removing = remember { mutableStateOf<Any?>(null) }
    val peer = selected.value as? VnetPeer ?: return
    val send = object : OneArgAction {
        override fun invoke(p1: Any?): Any? = Handlers.call(navigate, p1)
    }
    fun label(mode: Int) = { invokeComposable(ScreenContentLambda(mode, 0.toByte()), Composers.current, 0) }
    if (removing.value == peer) {
        AlertDialog(
            onDismissRequest = { removing.value = null },
            text = { invokeComposable(ComposeSwitchLambda(peer, 11), Composers.current, 0) },
            confirmButton = { app.theme.ScreenContentLambda(network, send, peer, selected, 6).invoke(Composers.current, 0) },
            dismissButton = { TextButton(onClick = { removing.value = null }) { TextButtonContent(12).invoke(this, currentComposer, 0) } },
        )
        return
    }
    // Save sends what changed and closes the editor; the answer comes back as a message.
    val save = VnetInfoAction(name, vip, error, network, peer, object : OneArgAction {
        override fun invoke(p1: Any?): Any? { selected.value = null; return send(p1) }
    })
    AlertDialog(
        onDismissRequest = { selected.value = null },
        title = label(20),
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(name.value as String, { name.value = it }, label = label(21))
                OutlinedTextField(vip.value as String, { vip.value = it }, label = label(22))
                label(23)()
            }
        },
        confirmButton = { TextButton(onClick = save) { TextButtonContent(7).invoke(this, currentComposer, 0) } },
        dismissButton = {
            Row {
                TextButton(onClick = { removing.value = peer }) { TextButtonContent(11).invoke(this, currentComposer, 0) }
                TextButton(onClick = { selected.value = null }) { TextButtonContent(10).invoke(this, currentComposer, 0) }
            }
        },
    )
}
