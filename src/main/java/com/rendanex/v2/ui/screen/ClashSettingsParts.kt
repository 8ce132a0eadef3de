/*
 * The pieces the Clash settings panels are laid out with: the panel frame with its title and
 * subtitle, a panel's icon header, the two-value hardware card, the device node ID row with its
 * copy button, the card around a form, and the title of each per-app proxy mode.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.AppProxyMode

@Composable
internal fun SettingsHubTemplate(title: String, subtitle: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        content()
    }
}

@Composable
internal fun PanelHeader(icon: ImageVector, title: String, subtitle: String) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null)
        Column(Modifier.padding(start = 12.dp)) {
            Text(title, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
internal fun HardwareInfoCard(primaryLabel: String, primaryValue: String, secondaryLabel: String, secondaryValue: String) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            ComposeScreens.TitledRow(primaryLabel, primaryValue, androidx.compose.runtime.Composers.current, 0)
            ComposeScreens.TitledRow(secondaryLabel, secondaryValue, androidx.compose.runtime.Composers.current, 0)
        }
    }
}

/** [label] over [id], with a copy button that calls [onCopy]. */
@Composable
internal fun NodeIdPanel(label: String, id: String, onCopy: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            Text(id, fontWeight = FontWeight.Medium)
        }
        TextButton(onClick = onCopy) { Text(stringResource(R.string.v2_diag_copy)) }
    }
}

@Composable
internal fun FormCard(content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) { content() }
    }
}

internal fun proxyModeTitleRes(mode: AppProxyMode): Int = when (mode) {
    AppProxyMode.AllApps -> R.string.v2_clash_proxy_all_apps_title
    AppProxyMode.AllowList -> R.string.v2_clash_proxy_whitelist_title
    AppProxyMode.DenyList -> R.string.v2_clash_proxy_blacklist_title
}
