/*
 * The wallet top-up payment window: it opens the payment page that the hub gave for an order in
 * the browser, and lets the user say that the order is paid, which hands its trade number on.
 */
package com.rendanex.v2.ui.screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendanex.R

@Composable
fun PaymentLinkScreen(
    tradeno: String,
    paymentUrl: String,
    onConfirmPaid: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val openFailed = stringResource(R.string.v2_store_alipay_open_browser_failed)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onConfirmPaid(tradeno)
                onDismiss()
            }) { Text(stringResource(R.string.v2_store_alipay_confirm_paid)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.v2_common_cancel)) }
        },
        title = { Text(stringResource(R.string.v2_store_alipay_loading)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = {
                    // The page opens outside the app; the order stays unpaid until the hub says so.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, openFailed, Toast.LENGTH_SHORT).show()
                    }
                }) { Text(stringResource(R.string.v2_store_alipay_open_browser)) }
            }
        },
    )
}
