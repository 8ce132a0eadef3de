/*
 * The wallet top-up payment window: StoreRechargeContent's page in a full-width dialog, with the
 * payment page that the hub gave for an order in a web view (reload, a loading overlay), "I have
 * paid", which hands the order's trade number on to be checked, and "open in browser". An order
 * that came without a payment page shows the payment error (ComposeSlotLambda 15, ScreenContent 4,
 * which names the order) instead.
 */
package com.rendanex.v2.ui.screen

import android.webkit.WebView
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.compose.ScreenContent
import com.rendanex.panel.ComposeSlotLambda
import com.rendanex.v2.ui.vm.ConfirmWalletRecharge
import functions.NoArgAction
import functions.OneArgAction

@Suppress("UNCHECKED_CAST")
@Composable
fun PaymentLinkScreen(
    tradeno: String,
    paymentUrl: String,
    onConfirmPaid: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    if (paymentUrl.isBlank()) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { invokeComposable(ScreenContentLambda7(0), Composers.current, 0, this) } },
            title = { ComposeSlotLambda(15).invoke(Composers.current, 0) },
            text = { ScreenContent(tradeno, 4).invoke(Composers.current, 0) },
        )
        return
    }
    val context = LocalContext.current
    // The page's three states: the hosted web view (for reload), the loading overlay until the
    // page finishes, and the busy flag of "I have paid".
    val webView = remember { mutableStateOf<WebView?>(null) }
    val loading = remember { mutableStateOf(true) }
    val busy = remember { mutableStateOf(false) }
    // The page's handlers are the app's aliases: its close button and the end of "I have paid"
    // close the window, and the confirm action carries the trade number to be checked.
    val close = remember(onDismiss) { object : NoArgAction { override fun invoke(): Any? = onDismiss() } }
    val confirm = remember(onConfirmPaid) {
        object : OneArgAction { override fun invoke(p1: Any?): Any? = onConfirmPaid((p1 as ConfirmWalletRecharge).tradeno) }
    }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        StoreRechargeContent(
            close as () -> Unit, webView as MutableState<Boolean>, context, paymentUrl, loading, confirm as (String) -> Unit, tradeno, busy, 0,
        ).invoke(currentComposer, 0)
    }
}
