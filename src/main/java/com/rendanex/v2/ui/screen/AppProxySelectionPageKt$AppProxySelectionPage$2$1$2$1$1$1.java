/*
 * The mapper that ScreenCallbackAction variant 0 runs over a group list to fill the expanded-group
 * state: each proxy group to its name, so that every listed group counts as expanded.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.ControllerProxyGroupUiState;
import kotlin.jvm.functions.Function1;

public final class AppProxySelectionPageKt$AppProxySelectionPage$2$1$2$1$1$1 implements Function1 {
    public static final AppProxySelectionPageKt$AppProxySelectionPage$2$1$2$1$1$1 INSTANCE = new AppProxySelectionPageKt$AppProxySelectionPage$2$1$2$1$1$1();

    @Override
    public final Object invoke(Object group) {
        return ((ControllerProxyGroupUiState) group).getName();
    }
}
