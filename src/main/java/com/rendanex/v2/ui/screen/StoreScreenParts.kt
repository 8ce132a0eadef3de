/*
 * The store screen's composables as the compiled-form code calls them (StoreScreenKt.X with the
 * composer and changed flags): the store tab's content, the payment confirmation and plan specs
 * (handing on to the store screen's own functions), and the small rows the store and settings
 * screens share: an editable field, the backup list, a titled list, the action button and a
 * checked entry row.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.app.ShopPlanUiState
import com.rendanex.app.WalletUiState

object StoreScreenKt {
    /** The store tab: the store screen with its actions handed to [onAction]. */
    @JvmStatic
    fun StoreContent(state: MainUiState, padding: PaddingValues, onAction: Any?, composer: k_2?, changed: Int) =
        StoreScreen(state, padding) { Handlers.call(onAction, it) }

    @JvmStatic
    fun PriceBreakdown(plan: ShopPlanUiState, wallet: WalletUiState, onDismiss: Any?, onPurchase: Any?, onRecharge: Any?, composer: k_2?, changed: Int) =
        com.rendanex.v2.ui.screen.PriceBreakdown(
            plan, wallet,
            { Handlers.call(onDismiss) },
            { Handlers.call(onPurchase, it) },
            { Handlers.call(onRecharge, it) },
        )

    @JvmStatic
    fun ProductSpecs(plan: ShopPlanUiState, composer: k_2?, changed: Int) = com.rendanex.v2.ui.screen.ProductSpecs(plan)

    /** A text field; an edit hands the new text to [onChange]. */
    @JvmStatic
    fun EditableField(text: String?, enabled: Boolean, onChange: Any?, composer: k_2?, changed: Int) {
        OutlinedTextField(value = text ?: "", onValueChange = { Handlers.call(onChange, it) }, modifier = Modifier.fillMaxWidth(), enabled = enabled)
    }

    /** The backup files under [title]: a click loads the list again, each row deletes its file. */
    @JvmStatic
    fun BackupSection(title: String?, files: List<*>?, onLoad: Any?, onDelete: Any?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth().clickable { Handlers.call(onLoad) }) { Text(title ?: "", fontWeight = FontWeight.SemiBold) }
            for (file in files.orEmpty()) {
                Row(Modifier.fillMaxWidth()) {
                    Text(file?.toString() ?: "")
                    TextButton(onClick = { Handlers.call(onDelete, file) }) { Text(stringResource(R.string.v2_override_nodes_delete)) }
                }
            }
        }
    }

    /** A titled list: [label], [detail], then one line per item. */
    @JvmStatic
    fun proxyListContent(items: List<*>?, from: String?, label: String?, detail: String?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(label ?: "", fontWeight = FontWeight.SemiBold)
            if (!detail.isNullOrEmpty()) Text(detail)
            for (item in items.orEmpty()) Text(item?.toString() ?: "")
        }
    }

    /** The confirm button; while [loading] it shows progress and takes no click. */
    @JvmStatic
    fun actionRow(loading: Boolean, onClick: Any?, composer: k_2?, changed: Int) {
        Button(onClick = { Handlers.call(onClick) }, enabled = !loading) {
            if (loading) CircularProgressIndicator() else Text(stringResource(R.string.v2_common_confirm))
        }
    }

    /** One entry with a check box ([onToggle]) and its text ([onOpen]). */
    @JvmStatic
    fun entryRow(entry: Any?, checked: Boolean, onToggle: Any?, onOpen: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth()) {
            Checkbox(checked = checked, onCheckedChange = { Handlers.call(onToggle, entry) })
            Text(entry?.toString() ?: "", Modifier.clickable { Handlers.call(onOpen, entry) })
        }
    }
}
