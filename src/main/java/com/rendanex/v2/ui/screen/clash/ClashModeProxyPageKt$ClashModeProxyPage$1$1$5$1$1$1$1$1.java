/*
 * The coroutine a group tab of the proxy page launches: scrolls the pager to the group's page.
 */
package com.rendanex.v2.ui.screen.clash;

import androidx.compose.foundation.pager.b_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ClashModeProxyPageKt$ClashModeProxyPage$1$1$5$1$1$1$1$1 implements Function2 {
    public final b_2 pagerState;
    public final int page;

    public ClashModeProxyPageKt$ClashModeProxyPage$1$1$5$1$1$1$1$1(b_2 pagerState, int page, Continuation completion) {
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return this.pagerState.animateScrollToPage(this.page, (Continuation) continuation);
    }
}
