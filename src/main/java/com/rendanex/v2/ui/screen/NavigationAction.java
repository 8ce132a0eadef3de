/*
 * Turns a fixed index into one message for the onAction callback: each index from 0 to 24 sends
 * one specific intent, filter value, overlay request or tab request, and any other value opens the
 * AIPlus overlay. Singleton intents are sent as their INSTANCE, while overlays and tabs are
 * wrapped in a new OpenOverlay or SelectTab on every call.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.vm.CheckForUpdateIntent;
import com.rendanex.v2.ui.vm.ClearLogsIntent;
import com.rendanex.v2.ui.vm.CopyLogsIntent;
import com.rendanex.v2.ui.vm.OpenFaqIntent;
import com.rendanex.v2.ui.vm.OpenRewardsIntent;
import com.rendanex.v2.ui.vm.OpenSupportIntent;
import com.rendanex.v2.ui.vm.OverlayDismissIntentB;
import com.rendanex.v2.ui.vm.ReconnectIntent;
import com.rendanex.v2.ui.vm.RefreshLogsIntent;
import com.rendanex.v2.ui.vm.ReloadConfigIntent;
import com.rendanex.v2.ui.vm.ResetOverridesIntent;
import com.rendanex.v2.ui.vm.RunDiagnosticsIntent;
import com.rendanex.v2.ui.vm.ShareLogsIntent;
import com.rendanex.v2.ui.vm.StoreIntent;

public final class NavigationAction implements functions.NoArgAction {
    /**
     * Chooses the case in invoke; the mapping is positional, so inserting a case shifts the
     * meaning of every later index.
     */
    public final int index;
    public final kotlin.jvm.functions.Function1 onAction;

    public NavigationAction(kotlin.jvm.functions.Function1 onAction,int i) {
        index = i;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function1 onAction = this.onAction;
        switch (index){
            // 0 and 1 send ReconnectIntent and OverlayDismissIntentB; 2 to 5 are the log actions
            // refresh, copy, share and clear.
            case 0:
                onAction.invoke(ReconnectIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                onAction.invoke(OverlayDismissIntentB.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                onAction.invoke(RefreshLogsIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                onAction.invoke(CopyLogsIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                onAction.invoke(ShareLogsIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                onAction.invoke(ClearLogsIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // 6 runs diagnostics, and 7 and 8 pass a DiagnosticsLogFilter value directly to
            // onAction rather than an intent object.
            case 6:
                onAction.invoke(RunDiagnosticsIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 7:
                onAction.invoke(DiagnosticsLogFilter.Problems);
                return kotlin.Unit.INSTANCE;
            case 8:
                onAction.invoke(DiagnosticsLogFilter.All);
                return kotlin.Unit.INSTANCE;
            // 9, 10 and 18 to 21 each open an overlay page; for example 10 sends new
            // OpenOverlay(OverlayPage.KeepAliveGuide).
            case 9:
                onAction.invoke(new OpenOverlay(OverlayPage.AppSelection));
                return kotlin.Unit.INSTANCE;
            case 10:
                onAction.invoke(new OpenOverlay(OverlayPage.KeepAliveGuide));
                return kotlin.Unit.INSTANCE;
            // 11 to 13 switch tabs to Store, Surf and Account in that order.
            case 11:
                onAction.invoke(new SelectTab(ShellTab.Store));
                return kotlin.Unit.INSTANCE;
            case 12:
                onAction.invoke(new SelectTab(ShellTab.Surf));
                return kotlin.Unit.INSTANCE;
            case 13:
                onAction.invoke(new SelectTab(ShellTab.Account));
                return kotlin.Unit.INSTANCE;
            // 14 to 17 send the support, FAQ, store and rewards intents.
            case 14:
                onAction.invoke(OpenSupportIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 15:
                onAction.invoke(OpenFaqIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 16:
                onAction.invoke(StoreIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 17:
                onAction.invoke(OpenRewardsIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 18:
                onAction.invoke(new OpenOverlay(OverlayPage.Vnet));
                return kotlin.Unit.INSTANCE;
            case 19:
                onAction.invoke(new OpenOverlay(OverlayPage.KernelDetail));
                return kotlin.Unit.INSTANCE;
            case 20:
                onAction.invoke(new OpenOverlay(OverlayPage.OverrideEnhancement));
                return kotlin.Unit.INSTANCE;
            case 21:
                onAction.invoke(new OpenOverlay(OverlayPage.ProxySelection));
                return kotlin.Unit.INSTANCE;
            // 22 to 24 reset overrides, reload the config and check for updates.
            case 22:
                onAction.invoke(ResetOverridesIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 23:
                onAction.invoke(ReloadConfigIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 24:
                onAction.invoke(CheckForUpdateIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Catches every index outside 0 to 24, such as 25 or -1, so an unexpected index still
            // sends a message instead of failing.
            default:
                onAction.invoke(new OpenOverlay(OverlayPage.AIPlus));
                return kotlin.Unit.INSTANCE;
        }

    }
}
