/*
 * Small rows that the store and settings screens share, as the compiled-form code calls them
 * (with the composer and changed flags): an editable field, the backup list, a titled list, the
 * confirm button and a checked entry row. Part of the StoreScreenKt class.
 */
@file:JvmName("StoreScreenKt")
@file:JvmMultifileClass

package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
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

/** A text field; an edit hands the new text to [onChange]. */
fun EditableField(text: String?, enabled: Boolean, onChange: Any?, composer: k_2?, changed: Int) {
    OutlinedTextField(value = text ?: "", onValueChange = { Handlers.call(onChange, it) }, modifier = Modifier.fillMaxWidth(), enabled = enabled)
}

/** The backup files under [title]: a click on the title loads the list again, each row deletes its file. */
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
fun proxyListContent(items: List<*>?, from: String?, label: String?, detail: String?, composer: k_2?, changed: Int) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(label ?: "", fontWeight = FontWeight.SemiBold)
        if (!detail.isNullOrEmpty()) Text(detail)
        for (item in items.orEmpty()) Text(item?.toString() ?: "")
    }
}

/** The confirm button; while [loading] it shows progress and takes no click. */
fun actionRow(loading: Boolean, onClick: Any?, composer: k_2?, changed: Int) {
    Button(onClick = { Handlers.call(onClick) }, enabled = !loading) {
        if (loading) CircularProgressIndicator() else Text(stringResource(R.string.v2_common_confirm))
    }
}

/** One entry with a check box ([onToggle]) and its text ([onOpen]). */
fun entryRow(entry: Any?, checked: Boolean, onToggle: Any?, onOpen: Any?, composer: k_2?, changed: Int) {
    Row(Modifier.fillMaxWidth()) {
        Checkbox(checked = checked, onCheckedChange = { Handlers.call(onToggle, entry) })
        Text(entry?.toString() ?: "", Modifier.clickable { Handlers.call(onOpen, entry) })
    }
}
