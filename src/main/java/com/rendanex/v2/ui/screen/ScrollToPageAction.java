/*
 * A click action that launches a page scroll. When invoked, it builds a KernelDetailPage block
 * holding the stored pager state and target page, passes it to kotlinx.coroutines.c0_2.w together
 * with the stored scope, and returns Unit right after that call.
 */
package com.rendanex.v2.ui.screen;

import functions.NoArgAction;
import kotlin.Unit;

public final class ScrollToPageAction implements NoArgAction {
    public final androidx.compose.foundation.pager.b_2 pagerState;
    public final int page;
    public final kotlinx.coroutines.internal.d_2 scope;

    public ScrollToPageAction(kotlinx.coroutines.internal.d_2 scope, androidx.compose.foundation.pager.b_2 pagerState, int page) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        // Because the pager state and page come from construction, every invocation of one
        // instance targets the same page.
        KernelDetailPageKt$KernelDetailPage$1$1$1$1$1$1 block = new KernelDetailPageKt$KernelDetailPage$1$1$1$1$1$1(this.pagerState, this.page, null);
        // Launch the page scroll in the given scope
        kotlinx.coroutines.c0_2.w(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
