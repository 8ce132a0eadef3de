/*
 * Builds the proxy selection list from the lazy-list scope passed to invoke. It always emits two
 * fixed entries, one for the current proxy and one for the search field. After them comes either a
 * single empty-state entry or a header followed by one entry per node. All captured values are
 * read only inside invoke, so a new instance is needed whenever the nodes, search text, sort mode,
 * selection or callbacks change. The same onEmptyAction reaches both the empty-state entry and
 * every per-node entry.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.MainUiState;
import com.rendanex.panel.ActionDispatcher;
import com.rendanex.v2.ui.vm.NinjaV2SurfState;

import java.util.List;

public final class ProxySelectionLazyContent implements functions.OneArgAction {
    public final List nodes;
    public final NinjaV2SurfState viewModel;
    public final MainUiState appState;
    public final String searchText;
    public final functions.OneArgAction onSearchChange;
    public final functions.NoArgAction onEmptyAction;
    public final ProxySortMode sortMode;
    public final functions.NoArgAction onSortAction;
    public final String selectedName;
    public final functions.OneArgAction onSelect;

    public ProxySelectionLazyContent(List nodes, NinjaV2SurfState viewModel, MainUiState appState, String searchText, functions.OneArgAction onSearchChange, functions.NoArgAction onEmptyAction, ProxySortMode sortMode, functions.NoArgAction onSortAction, String selectedName, functions.OneArgAction onSelect) {
        this.nodes = nodes;
        this.viewModel = viewModel;
        this.appState = appState;
        this.searchText = searchText;
        this.onSearchChange = onSearchChange;
        this.onEmptyAction = onEmptyAction;
        this.sortMode = sortMode;
        this.onSortAction = onSortAction;
        this.selectedName = selectedName;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to n_2 here and to h_2 further down, so the scope passed in must be
        // an instance of both types or invoke throws.
        androidx.compose.foundation.lazy.n_2 lazyItemScope = (androidx.compose.foundation.lazy.n_2) obj;
        // The current-proxy and search entries are handed to n_2.c first and on every call,
        // whether or not there are nodes; their keys are the fixed strings shown.
        androidx.compose.foundation.lazy.n_2.c(lazyItemScope, "proxy_current", new androidx.compose.runtime.internal.a_2(70530696, new ProxyItemLambda(this.viewModel, 5, this.appState), true), 2);
        androidx.compose.foundation.lazy.n_2.c(lazyItemScope, "proxy_search", new androidx.compose.runtime.internal.a_2(-2049580559, new ProxyItemLambda(this.searchText, 6, this.onSearchChange), true), 2);
        List list = this.nodes;
        boolean empty = list.isEmpty();
        functions.NoArgAction emptyAction = this.onEmptyAction;
        // An empty node list yields only the empty-state entry, built from the search text, app
        // state and empty action; the header and per-node entries are skipped.
        if (empty) {
            androidx.compose.foundation.lazy.n_2.c(lazyItemScope, "proxy_empty_nodes", new androidx.compose.runtime.internal.a_2(725499213, new ClashProxyLambda((Object) this.searchText, this.appState, (Object) emptyAction, 2), true), 2);
        } else {
            androidx.compose.foundation.lazy.n_2.c(lazyItemScope, "proxy_nodes_header", new androidx.compose.runtime.internal.a_2(-1228937884, new ClashProxyLambda(list, this.sortMode, (kotlin.jvm.functions.Function0) this.onSortAction, 3), true), 2);
            ActionDispatcher actionDispatcher = new ActionDispatcher(17);
            ProxySelectionItemsDefault1 proxyItemTypeDefault = ProxySelectionItemsDefault1.INSTANCE;
            // The count, key lambda, type lambda and content lambda all hold the same list
            // instance, so for three nodes the count handed on is 3 and all three lambdas see
            // those three nodes.
            int size = list.size();
            ProxySelectionItemsDefault2 proxyItemKeyLambda = new ProxySelectionItemsDefault2(actionDispatcher, list);
            ProxySelectionItemsDefault3 proxyItemTypeLambda = new ProxySelectionItemsDefault3(proxyItemTypeDefault, list);
            ProxyItemContentLambda proxyItemContentLambda = new ProxyItemContentLambda(list, this.selectedName, this.onSelect, emptyAction);
            androidx.compose.runtime.internal.a_2 itemContent = new androidx.compose.runtime.internal.a_2(-632812321, proxyItemContentLambda, true);
            ((androidx.compose.foundation.lazy.h_2) lazyItemScope).r(size, proxyItemKeyLambda, proxyItemTypeLambda, itemContent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
