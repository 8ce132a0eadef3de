/*
 * Fills the scope passed to invoke with rows, in one of two layouts fixed by the constructor used.
 * Each block of rows goes to h_2.r with a count, an optional key object, a content-type object and
 * an a_2 wrapper around the row builder. The row builders hold the same list the count was taken
 * from, so the count and the indices stay in step. The scope must be an h_2, or the cast throws
 * ClassCastException. The two constructors take enabled and tint in opposite orders.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.screen.clash.ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$1;
import com.rendanex.v2.ui.screen.clash.ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$2;
import com.rendanex.v2.ui.screen.clash.ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$3;
import com.rendanex.v2.ui.screen.clash.ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$4;

import java.util.ArrayList;
import java.util.List;

import com.rendanex.app.ControllerProxyGroupUiState;
import com.rendanex.panel.ActionDispatcher;

import functions.OneArgAction;

public final class LazyItemsContent implements OneArgAction {

    // Variant 0 fills a rules list, variant 1 the members of a proxy group.
    public final int variant;
    public final Object data;
    public final boolean enabled;
    /**
     * Long value handed unchanged to the header and to every row builder.
     */
    public final long tint;
    public final Object extra;

    public LazyItemsContent(ControllerProxyGroupUiState group, boolean enabled, long tint, OneArgAction onSelect) {
        this.variant = 1;
        this.data = group;
        this.enabled = enabled;
        this.tint = tint;
        this.extra = onSelect;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                ArrayList pinnedRules = (ArrayList) this.data;
                ArrayList rules = (ArrayList) this.extra;
                androidx.compose.foundation.lazy.n_2 scope = (androidx.compose.foundation.lazy.n_2) obj;
                long tint = this.tint;
                boolean enabled = this.enabled;
                // The pinned block is emitted only when there is at least one pinned rule; with
                // none, only the regular rules are added, with no header or subtitle.
                if (!pinnedRules.isEmpty()) {
                    KernelDetailPageKt$RulesTab$1$1$1 header = new KernelDetailPageKt$RulesTab$1$1$1(tint);
                    // n_2.c is called once here, with the tint-based header wrapped in a_2.
                    androidx.compose.foundation.lazy.n_2.c(scope, null,
                            new androidx.compose.runtime.internal.a_2(-1553883193, header, true), 3);
                    KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$1 pinnedTypeOf = KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$1.INSTANCE;
                    int size = pinnedRules.size();
                    KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$3 pinnedContentType = new KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$3(pinnedTypeOf,
                            pinnedRules);
                    KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$4 pinnedItem = new KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$4(pinnedRules,
                            enabled, tint);
                    androidx.compose.runtime.internal.a_2 pinnedContent = new androidx.compose.runtime.internal.a_2(-632812321,
                            pinnedItem, true);
                    ((androidx.compose.foundation.lazy.h_2) scope).r(size, null, pinnedContentType, pinnedContent);
                    // A second n_2.c call, using ScreenComposables.LambdaDeviceSubtitle, closes
                    // the pinned block.
                    androidx.compose.foundation.lazy.n_2.c(scope, null, ScreenComposables.LambdaDeviceSubtitle, 3);
                }
                // Regular rules are always added, even when rules is empty, and then r gets a
                // count of 0. For example, 2 pinned and 5 regular rules give the header, a block
                // of 2, the subtitle entry and then a block of 5.
                KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$5 typeOf = KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$5.INSTANCE;
                int size = rules.size();
                KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$7 contentType = new KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$7(typeOf,
                        rules);
                KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$8 item = new KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$8(rules,
                        enabled, tint);
                androidx.compose.runtime.internal.a_2 content = new androidx.compose.runtime.internal.a_2(-632812321, item,
                        true);
                ((androidx.compose.foundation.lazy.h_2) scope).r(size, null, contentType, content);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ControllerProxyGroupUiState group = (ControllerProxyGroupUiState) this.data;
                OneArgAction onSelect = (OneArgAction) this.extra;
                androidx.compose.foundation.lazy.n_2 scope = (androidx.compose.foundation.lazy.n_2) obj;
                // group.proxies is read once and shared by the key, content-type and row builders,
                // so the count and the indices come from the same list.
                List proxies = group.getOptions();
                // Unlike the rules layout, proxy rows get a key object built from this
                // ActionDispatcher and the proxies list.
                ActionDispatcher actionDispatcher = new ActionDispatcher(19);
                ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$1 typeOf = ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$1.INSTANCE;
                int size = proxies.size();
                ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$2 key = new ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$2(actionDispatcher,
                        proxies);
                ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$3 contentType = new ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$3(typeOf,
                        proxies);
                // Each proxy row also receives the whole group and onSelect, which is the
                // OneArgAction stored in extra.
                ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$4 item = new ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$4(proxies,
                        group, this.enabled, this.tint, onSelect);
                androidx.compose.runtime.internal.a_2 content = new androidx.compose.runtime.internal.a_2(-632812321, item,
                        true);
                ((androidx.compose.foundation.lazy.h_2) scope).r(size, key, contentType, content);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Both lists must be non-null, because invoke calls isEmpty and size on them without checks.
     */
    public LazyItemsContent(ArrayList pinnedRules, ArrayList rules, long tint, boolean enabled) {
        this.variant = 0;
        this.data = pinnedRules;
        this.extra = rules;
        this.tint = tint;
        this.enabled = enabled;
    }
}
