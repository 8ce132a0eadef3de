/*
 * The diagnostics log panel: a dialog with a filter selector (all lines, or only warnings and
 * errors), confirm and cancel buttons, and the filtered log lines in a list. The dialog's body
 * is NoticeScreenLayout (mode 0); LogListContent fills the list.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composers
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import com.rendanex.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The panel as a dialog; dismissing it cancels. */
fun DiagnosticsLogPanel(
    items: List<Any?>,
    filter: DiagnosticsLogFilter,
    onFilterSelected: (DiagnosticsLogFilter) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    composer: k_2?,
    changed: Int,
) {
    Dialog(onDismissRequest = onCancel) {
        NoticeScreenLayout(items, filter, onFilterSelected, onConfirm, onCancel).invoke(Composers.current, 0)
    }
}

/** One choice per filter; the selected one is emphasised, a click selects another. */
fun DiagnosticsLogFilterSelector(
    filter: DiagnosticsLogFilter,
    onFilterSelected: (DiagnosticsLogFilter) -> Unit,
    modifier: Any?,
    composer: k_2?,
    changed: Int,
) {
    Row(modifier.asModifier()) {
        for (f in DiagnosticsLogFilter.values()) {
            TextButton(onClick = { onFilterSelected(f) }) {
                Text(f.name, fontWeight = if (f == filter) FontWeight.SemiBold else null)
            }
        }
    }
}

/** The list content: the log lines that pass [filter], or the empty note. */
class LogListContent(
    @JvmField val items: List<Any?>,
    @JvmField val kind: Int,
    @JvmField val filter: DiagnosticsLogFilter,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val shown = items.filter { passes(it) }
        val list = scope as LazyListScope
        if (shown.isEmpty()) {
            list.item { Text(stringResource(if (filter == DiagnosticsLogFilter.Problems) R.string.v2_diag_no_problem_logs else R.string.v2_diag_no_traffic_logs)) }
        } else {
            list.items(shown) { Text(line(it)) }
        }
    }

    private fun passes(entry: Any?): Boolean =
        filter == DiagnosticsLogFilter.All ||
            (entry is ClashLogEntry && (entry.level == LogLevel.Warn || entry.level == LogLevel.Error))

    private fun line(entry: Any?): String = if (entry is ClashLogEntry) {
        val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(entry.timestampMs))
        "[$time] [${entry.level.name.uppercase(Locale.getDefault())}] ${entry.message}"
    } else {
        entry?.toString() ?: ""
    }
}
