/*
 * The page the proxy page's pager shows, read for the page count provider.
 */
package com.rendanex.v2.ui.screen.clash;

import androidx.compose.foundation.pager.r;

public final class ClashModeProxyPageKt$ClashModeProxyPage$1$1$4$1 {
    private ClashModeProxyPageKt$ClashModeProxyPage$1$1$4$1() {
    }

    public static int currentPageOf(r pagerState) {
        return pagerState.getCurrentPage();
    }
}
