/*
 * The merchant picker's dialog and list: ListDialog shows the picker (MerchantPickerContent) in
 * a dialog, RangeCalculation fills its lazy list with one AuthAccountCard per merchant account,
 * and a click on a card hands that account on.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composers
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.rendanex.auth.AccountInfo

/** The picker in a dialog; it closes by a pick. */
fun ListDialog(merchants: List<*>, onSelect: Function1<*, *>, composer: k_2?, changed: Int) {
    Dialog(onDismissRequest = {}) {
        MerchantPickerContent(merchants, onSelect, 0, 0).invoke(Composers.current, 0)
    }
}

/** The picker's list content: one card per account in [items] (kind 2). */
class RangeCalculation(
    @JvmField val items: List<*>,
    @JvmField val kind: Int,
    @JvmField val onSelect: Function1<*, *>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?) {
        (scope as LazyListScope).items(
            items.size,
            null,
            MerchantPickerItemsDefault3(MerchantPickerItemsDefault1, items),
            MerchantPickerItemsDefault4(items, onSelect as (Any) -> Unit),
        )
    }
}

/** One merchant account: its merchant's name and the signed-in user; a click picks it. */
fun AuthAccountCard(account: AccountInfo, onClick: () -> Any?) {
    Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp)) {
        Text(account.merchantName, fontWeight = FontWeight.SemiBold)
        val user = account.me?.let { it.userName ?: it.email }
        if (!user.isNullOrEmpty()) Text(user)
    }
}
