/*
 * The switch row of the Clash settings sections, as the compiled-form section calls it: the
 * settings toggle row of ComposeScreens, with its defaults mask.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.k_2
import androidx.compose.ui.graphics.vector.f
import lambda.Lambda0

object SettingsWidgets {
    @JvmStatic
    fun SwitchRow(title: String, description: String, checked: Boolean, onToggle: Lambda0, icon: f?, showDivider: Boolean, busy: Boolean, composer: k_2, changed: Int, defaults: Int) =
        ComposeScreens.SettingsToggleItem(title, description, checked, onToggle, icon, showDivider, busy, composer, changed, defaults)
}
