/*
 * Draws a row of tabs, one per element of items, with kind choosing the element type. Kind 0
 * treats items as String labels and builds ScrollToPageAction clicks; any other kind treats them
 * as ControllerProxyGroupUiState and builds ClashPagerAction clicks. A tab is selected when
 * pagerState.j() equals its index, and its click callback, made from coroutineScope, pagerState
 * and index, is reused unless one of those three is reported changed. Selected tabs use
 * contentColor, and unselected ones use a colour computed from 0.6f and w_2.d or w_2.b, depending
 * on isDark.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.ControllerProxyGroupUiState;
import com.rendanex.v2.ui.screen.clash.ClashComposableLambda;
import com.rendanex.v2.ui.screen.clash.ClashPagerAction;

import functions.NoArgAction;
import functions.TwoArgAction;

import app.ui.compose.ScreenContent;

import java.util.List;

/** Draws one tab per item, selecting the pager page of the tapped tab. */
public final class ProxyListContent implements TwoArgAction {
    public final int kind;
    public final List items;
    public final androidx.compose.foundation.pager.b_2 pagerState;
    public final kotlinx.coroutines.internal.d_2 coroutineScope;
    /**
     * Passed unchanged to e7_2.b for every tab in both kinds.
     */
    public final long contentColor;
    public final boolean isDark;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
                int changed = (Integer) obj2;
                // Drawing is skipped only when changed & 3 equals 2 and z() is true: changed = 2
                // may skip, while changed = 3 (3 & 3 = 3) or 0 always draws.
                if ((changed & 3) != 2 || !((androidx.compose.runtime.o_2) composer).z()) {
                    // Indexes start at 0, so tab i matches pager page i.
                    int index = 0;
                    for (Object item : this.items) {
                        int nextIndex = index + 1;
                        // The index can only go negative after passing Integer.MAX_VALUE elements;
                        // then b_2.Y() runs, and throw null raises NullPointerException if it
                        // returns.
                        if (index < 0) {
                            com.google.firebase.b_2.Y();
                            throw null;
                        }
                        String label = (String) item;
                        androidx.compose.foundation.pager.b_2 pager = this.pagerState;
                        boolean selected = pager.j() == index;
                        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
                        // The checks are joined with the non-short-circuit | so that h, f and d
                        // are all called on every pass, in this order.
                        boolean invalid = composerImpl.h(this.coroutineScope);
                        boolean invalidWithPager = composerImpl.f(pager) | invalid;
                        boolean invalidWithIndex = composerImpl.d(index) | invalidWithPager;
                        Object onClickValue = composerImpl.I();
                        if (invalidWithIndex || onClickValue == androidx.compose.runtime.j_2.a) {
                            // The new callback captures this tab's index, so each tab scrolls to
                            // its own page.
                            onClickValue = new ScrollToPageAction(this.coroutineScope, pager, index);
                            composerImpl.b0(onClickValue);
                        }
                        NoArgAction onClick = (NoArgAction) onClickValue;
                        // The label is wrapped in ScreenContent with selector 15; each branch
                        // passes its own fixed key to g_2.b.
                        androidx.compose.runtime.internal.a_2 text = androidx.compose.runtime.internal.g_2.b(-357791678, new ScreenContent(label, 15), composerImpl);
                        long unselectedColor = this.isDark ? androidx.compose.ui.graphics.w_2.b(0.6f, androidx.compose.ui.graphics.w_2.d) : androidx.compose.ui.graphics.w_2.b(0.6f, androidx.compose.ui.graphics.w_2.b);
                        androidx.compose.material3.e7_2.b(selected, onClick, null, false, text, null, this.contentColor, unselectedColor, null, composerImpl, 24576, 300);
                        index = nextIndex;
                    }
                } else {
                    ((androidx.compose.runtime.o_2) composer).M();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.k_2 composer2 = (androidx.compose.runtime.k_2) obj;
                int changed2 = (Integer) obj2;
                if ((changed2 & 3) != 2 || !((androidx.compose.runtime.o_2) composer2).z()) {
                    int index = 0;
                    for (Object item : this.items) {
                        int nextIndex = index + 1;
                        // Same overflow guard as in kind 0.
                        if (index < 0) {
                            com.google.firebase.b_2.Y();
                            throw null;
                        }
                        // Each group is handed to ClashComposableLambda with selector 1 for its
                        // tab content, instead of a plain label.
                        ControllerProxyGroupUiState group = (ControllerProxyGroupUiState) item;
                        androidx.compose.foundation.pager.b_2 pager = this.pagerState;
                        boolean selected = pager.j() == index;
                        androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer2;
                        boolean invalid = composerImpl.h(this.coroutineScope);
                        boolean invalidWithPager = composerImpl.f(pager) | invalid;
                        boolean invalidWithIndex = composerImpl.d(index) | invalidWithPager;
                        Object onClickValue = composerImpl.I();
                        if (invalidWithIndex || onClickValue == androidx.compose.runtime.j_2.a) {
                            onClickValue = new ClashPagerAction(this.coroutineScope, pager, index);
                            composerImpl.b0(onClickValue);
                        }
                        NoArgAction onClick = (NoArgAction) onClickValue;
                        androidx.compose.runtime.internal.a_2 text = androidx.compose.runtime.internal.g_2.b(804747522, new ClashComposableLambda(group, 1), composerImpl);
                        long unselectedColor = this.isDark ? androidx.compose.ui.graphics.w_2.b(0.6f, androidx.compose.ui.graphics.w_2.d) : androidx.compose.ui.graphics.w_2.b(0.6f, androidx.compose.ui.graphics.w_2.b);
                        androidx.compose.material3.e7_2.b(selected, onClick, null, false, text, null, this.contentColor, unselectedColor, null, composerImpl, 24576, 300);
                        index = nextIndex;
                    }
                } else {
                    ((androidx.compose.runtime.o_2) composer2).M();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Kind is the last parameter; isDark only affects the unselected colour.
     */
    public ProxyListContent(List list, androidx.compose.foundation.pager.b_2 pagerState, kotlinx.coroutines.internal.d_2 coroutineScope, long contentColor, boolean isDark, int i) {
        this.kind = i;
        this.items = list;
        this.pagerState = pagerState;
        this.coroutineScope = coroutineScope;
        this.contentColor = contentColor;
        this.isDark = isDark;
    }
}
