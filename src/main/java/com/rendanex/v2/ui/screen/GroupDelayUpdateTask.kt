/*
 * The surf screen's node and traffic item (ScreenContentLambda8 draws it inside its animated
 * block): the primary group's selected node with its flag and measured delay, then the upload
 * and download rates and totals, each formatted for the device's locale. Compiled-form callers
 * pass the composer and their changed flags; the function reaches the composer that is composing
 * itself, so the flags are taken and not read.
 */
package com.rendanex.v2.ui.screen

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.NinjaV2SurfState

object GroupDelayUpdateTask {
    /**
     * The primary node (or "no node") with its delay when one was measured, then the upload and
     * download lines: rate per second and total, in bytes as the runtime counts them.
     */
    @JvmStatic
    fun ProxyLatencyItem(
        context: Context,
        state: MainUiState,
        surf: NinjaV2SurfState,
        uploadRate: Long,
        downloadRate: Long,
        uploadTotal: Long,
        downloadTotal: Long,
        composer: k_2?,
        changed: Int,
    ) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                val name = surf.primaryProxyName ?: stringResource(R.string.v2_surf_no_node)
                Text(listOfNotNull(surf.primaryProxyFlagEmoji, name).joinToString(" "), fontWeight = FontWeight.SemiBold)
                val delay = surf.primaryProxyDelayMs
                if (delay != null && delay > 0) Text("$delay ms", color = MaterialTheme.colorScheme.primary)
            }
            trafficLine(stringResource(R.string.v2_surf_uplink), Formatter.formatFileSize(context, uploadRate), Formatter.formatFileSize(context, uploadTotal))
            trafficLine(stringResource(R.string.v2_surf_downlink), Formatter.formatFileSize(context, downloadRate), Formatter.formatFileSize(context, downloadTotal))
        }
    }

    /** [label], the rate per second and the total. */
    private fun trafficLine(label: String, rate: String, total: String) {
        Row(Modifier.fillMaxWidth().padding(top = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text("$rate/s · $total")
        }
    }
}
