/*
 * Builds Compose pieces for the Clash settings area. A hardware panel shows the ABI, parsed core
 * and device node ID, with a copy-to-clipboard action. An app picker panel edits a caller-owned
 * set of selected app names, and a text field can be typed into freely or filled from a dropdown
 * of suggestions. The callers own all lasting state: the picker reads and writes the MutableState
 * objects it receives, and the dropdown reports every edit through onValueChange while keeping
 * only its own open or closed flag.
 */
package com.rendanex.v2.ui.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DeveloperBoard
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.rendanex.R
import com.rendanex.app.AppProxyMode
import com.rendanex.app.CoreRuntimeUiState

import icons.ProxyModeIcons

/**
 * Every nullable field is shown through the same placeholder, so a missing ABI, core or ID looks
 * the same on screen.
 */
@Composable
internal fun ClashHardwareContent(output: CoreRuntimeUiState, deviceNodeId: String?, context: Context, focusManager: androidx.compose.ui.platform.d1_2) {
    // Shown whenever a value is missing
    val unavailable = "--"
    SettingsHubTemplate(title = stringResource(R.string.v2_clash_sub_hardware), subtitle = stringResource(R.string.v2_clash_hardware_architecture_desc)) {
        PanelHeader(Icons.Rounded.DeveloperBoard, stringResource(R.string.v2_clash_hardware_architecture), stringResource(R.string.v2_clash_hardware_architecture_desc))
        HardwareInfoCard(primaryLabel = stringResource(R.string.v2_clash_label_abi), primaryValue = output.deviceAbis ?: unavailable, secondaryLabel = stringResource(R.string.v2_clash_label_parsed_core), secondaryValue = output.resolvedCoreAbi ?: unavailable)
        // The copy action returns early when deviceNodeId is null, so the displayed placeholder is
        // never copied. When there is an ID, it clears focus, puts the raw ID on the clipboard
        // under the label "Device Node ID", and then shows a short toast.
        NodeIdPanel(label = stringResource(R.string.v2_clash_label_device_id), id = deviceNodeId ?: unavailable, onCopy = { val cleanId = deviceNodeId ?: return@NodeIdPanel; focusManager.clearFocus(); val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager; clipboard.setPrimaryClip(ClipData.newPlainText("Device Node ID", cleanId)); Toast.makeText(context, context.getString(R.string.toast_id_copied), Toast.LENGTH_SHORT).show() })
    }
}

/**
 * This panel only writes searchQuery and never filters anything itself. The caller must derive
 * visibleApps from the query and recompose this panel with the new list, or "select all" will act
 * on stale entries.
 */
@Composable
internal fun AppsSelectPanel(
    mode: AppProxyMode,
    modeLabel: String,
    searchQuery: MutableState<String>,
    selectedApps: MutableState<Set<String>>,
    visibleApps: List<String>,
) {
    FormCard {
        // The icon, title and hint are all picked by mode. Both when expressions list every mode
        // with no else branch, so a new mode has to be added to each of them.
        PanelHeader(
            when (mode) {
                AppProxyMode.AllApps -> com.google.firebase.b_2.z()
                AppProxyMode.AllowList -> com.google.firebase.b_2.z()
                AppProxyMode.DenyList -> ProxyModeIcons.denyList()
            },
            stringResource(proxyModeTitleRes(mode)),
            stringResource(
                when (mode) {
                    AppProxyMode.AllApps -> R.string.v2_clash_app_picker_mode_all_apps_hint
                    AppProxyMode.AllowList -> R.string.v2_clash_app_picker_mode_allow_list_hint
                    AppProxyMode.DenyList -> R.string.v2_clash_app_picker_mode_deny_list_hint
                }
            )
        )
        Spacer(Modifier.height(2.dp))
        // The count covers the whole selected set, including apps hidden by the current search.
        Text(
            stringResource(R.string.text_selected_app_count, selectedApps.value.size),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            stringResource(R.string.v2_clash_app_picker_current_mode, modeLabel),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        OutlinedTextField(
            value = searchQuery.value,
            onValueChange = { searchQuery.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.v2_clash_app_picker_search_hint)) },
            singleLine = true,
            shape = RoundedCornerShape(14.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selecting all takes the set union with the visible apps only. Apps that are hidden
            // but already selected stay selected, and duplicates collapse. For example, selected
            // {a, c} with visible [a, b] becomes {a, b, c}.
            OutlinedButton(
                onClick = { selectedApps.value = selectedApps.value + visibleApps },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text(stringResource(R.string.v2_clash_app_picker_select_all))
            }
            // Clearing empties the entire selection, not just the visible apps, unlike "select
            // all".
            OutlinedButton(
                onClick = { selectedApps.value = emptySet() },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text(stringResource(R.string.v2_clash_app_picker_clear))
            }
        }
    }
}

/**
 * The text stays fully editable, and the options only act as suggestions that replace the current
 * value when one is picked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EditableDropdownField(
    value: String,
    onValueChange: (String) -> Unit,
    options: List<String>,
    label: String,
) {
    // The open flag is remembered across recompositions but is local, so the caller cannot open or
    // close the menu.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        // Each keystroke forwards the text and reopens the menu. The options are shown unfiltered,
        // whatever has been typed.
        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange(it); expanded.value = true },
            modifier = Modifier.fillMaxWidth().menuAnchor(),
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            singleLine = true
        )
        // The menu is only offered when there is something to pick
        if (options.isNotEmpty()) {
            // Dismissing only closes the menu and leaves the value as typed.
            ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                // Picking an option writes it through onValueChange and closes the menu in the
                // same click.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(option) },
                        onClick = { onValueChange(option); expanded.value = false }
                    )
                }
            }
        }
    }
}
