/*
 * The gap the settings rows put between a control and its label, and between sections.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun sectionPadding(): Modifier = Modifier.size(12.dp)
