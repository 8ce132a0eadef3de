/*
 * Compose stand-in (stubs/): the Filled material icons the UI names, as placeholders (Icons.placeholder).
 */
@file:JvmName("FilledIcons")

package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

val Icons.Filled.ArrowBack: f get() = Icons.placeholder("Filled.ArrowBack")

val Icons.Filled.ErrorOutline: f get() = Icons.placeholder("Filled.ErrorOutline")

val Icons.Filled.MoreVert: f get() = Icons.placeholder("Filled.MoreVert")

val Icons.Filled.Refresh: f get() = Icons.placeholder("Filled.Refresh")

val Icons.Filled.Speed: f get() = Icons.placeholder("Filled.Speed")
