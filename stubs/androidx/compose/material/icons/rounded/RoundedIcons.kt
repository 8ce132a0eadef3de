/*
 * Compose stand-in (stubs/): the Rounded material icons the UI names, as placeholders (Icons.placeholder).
 */
@file:JvmName("RoundedIcons")

package androidx.compose.material.icons.rounded

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

/**
 * Unlike real material icons, each getter here gives a placeholder 24×24 square named after the
 * icon.
 */
val Icons.Rounded.Add: f get() = Icons.placeholder("Rounded.Add")

val Icons.Rounded.ArrowBack: f get() = Icons.placeholder("Rounded.ArrowBack")

val Icons.Rounded.Close: f get() = Icons.placeholder("Rounded.Close")

val Icons.Rounded.DeveloperBoard: f get() = Icons.placeholder("Rounded.DeveloperBoard")

val Icons.Rounded.Fingerprint: f get() = Icons.placeholder("Rounded.Fingerprint")

val Icons.Rounded.List: f get() = Icons.placeholder("Rounded.List")

val Icons.Rounded.Person: f get() = Icons.placeholder("Rounded.Person")

val Icons.Rounded.Refresh: f get() = Icons.placeholder("Rounded.Refresh")

val Icons.Rounded.Savings: f get() = Icons.placeholder("Rounded.Savings")

val Icons.Rounded.ShoppingCart: f get() = Icons.placeholder("Rounded.ShoppingCart")

val Icons.Rounded.Speed: f get() = Icons.placeholder("Rounded.Speed")

val Icons.Rounded.Star: f get() = Icons.placeholder("Rounded.Star")
