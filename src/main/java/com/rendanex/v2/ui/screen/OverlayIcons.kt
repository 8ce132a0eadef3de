/*
 * Icons of the rows that open overlay pages; no art ships, so each is a plain placeholder under
 * the name the row uses.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.f

object OverlayIcons {
    @JvmStatic
    fun keepAlive(): f = Icons.placeholder("Rounded.BatteryChargingFull")
}
