/*
 * App code that the shrinker merged into a Compose-internal class name: the collector that
 * MainActivity's first effect feeds with the main view model's one-shot messages. Kind 8 shows
 * each message as a short toast; no other kind is used by this program.
 */
package androidx.compose.foundation.text.input.internal

import android.content.Context
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

class a_2(private val context: Context, private val kind: Int) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Blank messages carry nothing to show.
        if (kind == 8 && value.isNotBlank()) {
            Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
        }
    }
}
