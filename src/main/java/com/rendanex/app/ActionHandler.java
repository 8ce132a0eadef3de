/*
 * Callback whose kind field picks one of four actions, and each branch casts the three stored
 * objects to the types it needs. Kind 0 writes a saved quick-proxy-selection status message into
 * core runtime state. Kind 1 switches the auth mode. Kind 2 applies the chosen app packages, opens
 * the Clash configuration overlay and shows a toast. Any other kind clears one Compose state
 * holder, stores the given string in a second and sets a third to true.
 */
package com.rendanex.app;

import android.content.Context;
import android.widget.Toast;

import com.rendanex.R;
import com.rendanex.auth.AuthMode;
import com.rendanex.service.VpnControllerManager;
import com.rendanex.v2.ui.screen.OpenOverlay;
import com.rendanex.v2.ui.screen.OverlayPage;
import com.rendanex.v2.ui.vm.ApplyAppProxyPackages;
import com.rendanex.v2.ui.vm.SwitchAuthMode;

import java.util.Set;

import functions.OneArgAction;

public final class ActionHandler implements OneArgAction {
    public final int kind;
    public final Object selected;
    public final Object value;
    public final Object value1;

    /**
     * The stored objects must match the types each kind casts them to, or invoke throws
     * ClassCastException.
     */
    public ActionHandler(Object obj, int i10, Object obj2, Object obj3) {
        this.kind = i10;
        this.selected = obj;
        this.value = obj2;
        this.value1 = obj3;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // value and value1 fill the two format arguments of the saved-selection string, in
                // that order.
                Object[] formatArgs = {(String) this.value, (String) this.value1};
                CoreRuntimeUiState coreRuntimeUiState = (CoreRuntimeUiState) obj;
                String status = VpnControllerManager.INSTANCE.getAppString(R.string.status_runtime_quick_proxy_selection_saved, formatArgs);
                // Only the status and the error change; every other runtime field is kept.
                return coreRuntimeUiState.copy(
                        coreRuntimeUiState.isPreparing(),
                        coreRuntimeUiState.isServiceActive(),
                        coreRuntimeUiState.isCoreReady(),
                        coreRuntimeUiState.isTunReady(),
                        status,
                        coreRuntimeUiState.getProfileKey(),
                        coreRuntimeUiState.getModeLabel(),
                        coreRuntimeUiState.getDeviceAbis(),
                        coreRuntimeUiState.getResolvedCoreAbi(),
                        coreRuntimeUiState.getResolvedCoreSourceFile(),
                        coreRuntimeUiState.getNativeLibraryName(),
                        coreRuntimeUiState.getControllerAddress(),
                        coreRuntimeUiState.getRuntimeConfigPath(),
                        coreRuntimeUiState.getRuntimeHomeDir(),
                        coreRuntimeUiState.getTunnelState(),
                        coreRuntimeUiState.getNativeCurrentUploadBytes(),
                        coreRuntimeUiState.getNativeCurrentDownloadBytes(),
                        coreRuntimeUiState.getNativeTotalUploadBytes(),
                        coreRuntimeUiState.getNativeTotalDownloadBytes(),
                        coreRuntimeUiState.getLastPreparedAtMs(),
                        null,
                        coreRuntimeUiState.getAiPlus(),
                        coreRuntimeUiState.getVnet());
            case 1:
                AuthMode authMode = (AuthMode) this.selected;
                OneArgAction oneArgAction = (OneArgAction) this.value;
                androidx.compose.runtime.c1_2 selectedModeState = (androidx.compose.runtime.c1_2) this.value1;
                AuthMode authMode2 = (AuthMode) obj;
                // The mode name is written to the state holder only when it differs from the
                // stored mode, but the SwitchAuthMode action is sent either way.
                if (authMode != authMode2) {
                    selectedModeState.setValue(authMode2.name());
                }
                oneArgAction.invoke(new SwitchAuthMode(authMode2));
                return kotlin.Unit.INSTANCE;
            case 2:
                OneArgAction oneArgAction2 = (OneArgAction) this.selected;
                OneArgAction oneArgAction3 = (OneArgAction) this.value;
                Context context = (Context) this.value1;
                Set set = (Set) obj;
                // Packages are applied before the overlay opens, and the toast uses duration 0,
                // which is Toast.LENGTH_SHORT.
                oneArgAction2.invoke(new ApplyAppProxyPackages(set));
                oneArgAction3.invoke(new OpenOverlay(OverlayPage.ClashConfiguration));
                Toast.makeText(context, context.getString(R.string.v2_clash_app_picker_saved), 0).show();
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.c1_2 clearedState = (androidx.compose.runtime.c1_2) this.selected;
                androidx.compose.runtime.c1_2 urlState = (androidx.compose.runtime.c1_2) this.value;
                androidx.compose.runtime.c1_2 flagState = (androidx.compose.runtime.c1_2) this.value1;
                String str = (String) obj;
                clearedState.setValue(null);
                urlState.setValue(str);
                flagState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
