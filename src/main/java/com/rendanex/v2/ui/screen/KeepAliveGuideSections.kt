/*
 * The pieces the keep-alive guide lays its sections out with: a section title, the card a section
 * sits in, the small coloured badge of a status row and the closing summary line.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dimens.GuideDimens

@Composable
fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = GuideDimens.itemSpacing, vertical = GuideDimens.inlineSpacing),
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
fun SectionCard(content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth()) { content() }
    }
}

/** [text] on a tint of [color], in [color]. */
@Composable
fun StatusBadge(text: String, color: Color) {
    Surface(color = color.copy(alpha = 0.12f)) {
        Text(text, modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = color, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
fun KeepAliveGuideSummary(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = GuideDimens.itemSpacing, vertical = GuideDimens.sectionSpacing),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}
