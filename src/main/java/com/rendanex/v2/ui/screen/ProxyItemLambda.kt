/*
 * The fixed entries and the node rows of the proxy selection list (ProxySelectionLazyContent).
 * ProxyItemLambda kind 5 is the current-proxy card (group, node and its flag), kind 6 the node
 * search field. ProxyItemContentLambda draws the node at an index through the list's own row
 * content (ProxySelectionItemsDefault4).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Handlers
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.v2.ui.vm.NinjaV2SurfState

/**
 * Its kind picks what it draws: kind 5 reads first as a NinjaV2SurfState and draws the
 * current-proxy card, and any other kind draws an ActionChip labelled by first (empty when null)
 * whose value goes to second through Handlers.call.
 */
class ProxyItemLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * scope, composer and changed are never read; the Compose calls below take the ambient
     * composer.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            5 -> {
                val surf = first as NinjaV2SurfState
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // The group line is left out when the active group name is null or empty.
                    if (!surf.activeGroupName.isNullOrEmpty()) {
                        Text(surf.activeGroupName, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    Row {
                        val flag = surf.activeProxyFlagEmoji
                        // A flag emoji, when present, sits before the node name with an 8 dp gap.
                        if (!flag.isNullOrEmpty()) Text(flag, Modifier.padding(end = 8.dp))
                        // With no active proxy name, the no-node string is shown instead.
                        Text(surf.activeProxyName ?: stringResource(R.string.v2_surf_no_node), fontWeight = FontWeight.SemiBold)
                    }
                }
            }
            else -> ActionChip(first as String? ?: "") { Handlers.call(second, it) }
        }
        // Returns Unit whichever kind ran.
        return Unit
    }
}

/**
 * Holds the node list, the selected name and the two handlers that one lazy-list row needs.
 */
class ProxyItemContentLambda(
    @JvmField val nodes: List<*>,
    @JvmField val selectedName: String?,
    @JvmField val onSelect: Any?,
    @JvmField val onRefresh: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // A null selectedName is passed as an empty string, and the row calls onSelect with its
        // argument and onRefresh with none.
        val row = ProxySelectionItemsDefault4(nodes, selectedName ?: "", { Handlers.call(onSelect, it) }, { Handlers.call(onRefresh) })
        // scope must be a LazyItemScope and index an Int, or these casts throw ClassCastException.
        row(scope as LazyItemScope, index as Int)
        return Unit
    }
}
