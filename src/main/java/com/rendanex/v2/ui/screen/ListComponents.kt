/*
 * A list of lines drawn in one colour (the items' text, one per line).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.graphics.Color

object ListComponents {
    @JvmStatic
    fun ColoredList(items: List<*>, color: Long, modifier: Modifier?, composer: k_2, changed: Int) {
        Column(modifier.asModifier()) {
            for (item in items) Text(item.toString(), color = Color(color), style = MaterialTheme.typography.bodySmall)
        }
    }
}
