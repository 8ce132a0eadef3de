/*
 * Turns a fixed action index into one or two navigation or intent objects sent to onNavigate, so a
 * single class can back many buttons without a separate lambda each. Each instance gets its index
 * once, and every call to invoke re-sends the same objects and returns Unit. Overlay openings wrap
 * an OverlayPage in a fresh OpenOverlay, and auth mode switches pass AuthMode constants directly.
 * The remaining cases send singleton intents.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.AppProxyMode;
import com.rendanex.auth.AuthMode;
import com.rendanex.v2.ui.vm.ApplyIntent;
import com.rendanex.v2.ui.vm.BackIntent;
import com.rendanex.v2.ui.vm.CancelIntent;
import com.rendanex.v2.ui.vm.ConnectIntent;
import com.rendanex.v2.ui.vm.DismissIntent;
import com.rendanex.v2.ui.vm.NoneState;
import com.rendanex.v2.ui.vm.ProceedIntent;
import com.rendanex.v2.ui.vm.RefreshIntent;
import com.rendanex.v2.ui.vm.ReloadIntent;
import com.rendanex.v2.ui.vm.ResetIntent;
import com.rendanex.v2.ui.vm.RestartIntent;
import com.rendanex.v2.ui.vm.SaveIntent;
import com.rendanex.v2.ui.vm.SelectAppProxyMode;
import com.rendanex.v2.ui.vm.SelectAppsIntent;
import com.rendanex.v2.ui.vm.ShareIntent;
import com.rendanex.v2.ui.vm.SignOutIntent;
import com.rendanex.v2.ui.vm.StartIntent;
import com.rendanex.v2.ui.vm.StopIntent;
import com.rendanex.v2.ui.vm.StoreIntent;
import com.rendanex.v2.ui.vm.SubmitAuthIntent;
import functions.NoArgAction;
import functions.OneArgAction;

public final class NavigationActions implements NoArgAction {
    public final OneArgAction onNavigate;
    /**
     * Selects the branch in invoke: values 0 to 28 have their own case, and every other value,
     * negative or above 28, sends ShareIntent.
     */
    public final int actionIndex;

    public NavigationActions(OneArgAction onNavigate, int actionIndex) {
        this.actionIndex = actionIndex;
        this.onNavigate = onNavigate;
    }

    @Override
    public Object invoke() {
        switch (actionIndex) {
            case 0:
                onNavigate.invoke(new OpenOverlay(OverlayPage.About));
                break;
            case 1:
                // Order matters here: StoreIntent is delivered before NoneState, so whatever
                // onNavigate does with the store request happens before it receives NoneState.
                onNavigate.invoke(StoreIntent.INSTANCE);
                onNavigate.invoke(NoneState.INSTANCE);
                break;
            case 2:
                onNavigate.invoke(DismissIntent.INSTANCE);
                break;
            case 3:
                // Dismiss is sent first and Proceed second, as two separate onNavigate calls, and
                // the receiver sees them in that order.
                onNavigate.invoke(DismissIntent.INSTANCE);
                onNavigate.invoke(ProceedIntent.INSTANCE);
                break;
            case 4:
                onNavigate.invoke(new OpenOverlay(OverlayPage.Rewards));
                break;
            case 5:
                onNavigate.invoke(new OpenOverlay(OverlayPage.AccountSecurity));
                break;
            case 6:
                onNavigate.invoke(new OpenOverlay(OverlayPage.ClashConfiguration));
                break;
            case 7:
                onNavigate.invoke(new OpenOverlay(OverlayPage.ThemeSettings));
                break;
            case 8:
                onNavigate.invoke(new OpenOverlay(OverlayPage.KeepAliveGuide));
                break;
            case 9:
                onNavigate.invoke(new OpenOverlay(OverlayPage.Diagnostics));
                break;
            case 10:
                onNavigate.invoke(RefreshIntent.INSTANCE);
                break;
            case 11:
                onNavigate.invoke(ReloadIntent.INSTANCE);
                break;
            case 12:
                onNavigate.invoke(SignOutIntent.INSTANCE);
                break;
            // Cases 13 and 17 both send AuthMode.Login, so two indexes lead to the same result.
            case 13:
                onNavigate.invoke(AuthMode.Login);
                break;
            case 14:
                onNavigate.invoke(AuthMode.Register);
                break;
            case 15:
                onNavigate.invoke(AuthMode.ResetPassword);
                break;
            case 16:
                onNavigate.invoke(SubmitAuthIntent.INSTANCE);
                break;
            case 17:
                onNavigate.invoke(AuthMode.Login);
                break;
            case 18:
                onNavigate.invoke(BackIntent.INSTANCE);
                break;
            case 19:
                onNavigate.invoke(ConnectIntent.INSTANCE);
                break;
            case 20:
                onNavigate.invoke(CancelIntent.INSTANCE);
                break;
            case 21:
                onNavigate.invoke(StartIntent.INSTANCE);
                break;
            case 22:
                onNavigate.invoke(StopIntent.INSTANCE);
                break;
            case 23:
                onNavigate.invoke(RestartIntent.INSTANCE);
                break;
            case 24:
                onNavigate.invoke(ResetIntent.INSTANCE);
                break;
            case 25:
                onNavigate.invoke(ApplyIntent.INSTANCE);
                break;
            case 26:
                onNavigate.invoke(SaveIntent.INSTANCE);
                break;
            // Only the AllApps mode is sent from here; no other AppProxyMode value is reachable
            // through this class.
            case 27:
                onNavigate.invoke(new SelectAppProxyMode(AppProxyMode.AllApps));
                break;
            case 28:
                onNavigate.invoke(SelectAppsIntent.INSTANCE);
                break;
            default:
                onNavigate.invoke(ShareIntent.INSTANCE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
