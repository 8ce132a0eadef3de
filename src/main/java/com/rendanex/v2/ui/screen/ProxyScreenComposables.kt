/*
 * Content slots of the proxy screens' dialogs and search field: the dialog button labels, the
 * search placeholder and icon, and the dimmed backdrop behind a dialog.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composers
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.rendanex.R

object ProxyScreenComposables {
    @JvmField val confirmButtonText: a_2 = slotText(-1201, R.string.v2_common_confirm)
    @JvmField val dismissButtonText: a_2 = slotText(-1202, R.string.v2_common_cancel)
    @JvmField val cancelButtonText: a_2 = slotText(-1203, R.string.v2_common_cancel)
    @JvmField val okButtonText: a_2 = slotText(-1204, R.string.v2_common_confirm)
    @JvmField val closeButtonText: a_2 = slotText(-1205, R.string.v2_common_back)
    @JvmField val retryButtonText: a_2 = slotText(-1206, R.string.v2_common_refresh)
    @JvmField val doneButtonText: a_2 = slotText(-1207, R.string.v2_common_confirm)
    @JvmField val sessionExpiredButtonText: a_2 = a_2(-1208, TextButtonContent(1), false)

    @JvmField val textFieldPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.v2_proxy_search_nodes_placeholder)) }
    @JvmField val textFieldLeadingIcon: @Composable () -> Unit = { Icon(Icons.placeholder("Rounded.Search"), null) }

    /** [content] over a dimmed full-screen backdrop. */
    @JvmStatic
    fun DimmedSurface(content: Any?, composer: k_2?, changed: Int) {
        Box(Modifier.fillMaxSize().background(Color(0x66000000L))) { invokeComposable(content, Composers.current, 0) }
    }
}
