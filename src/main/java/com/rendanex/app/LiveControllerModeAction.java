/*
 * Turns a CoreRuntimeUiState into a copy whose status text says the live controller is switching
 * to the stored mode, naming the mode by its label. The variant only picks which copy mask is
 * passed.
 */
package com.rendanex.app;

import com.rendanex.R;
import com.rendanex.service.VpnControllerManager;

import functions.OneArgAction;

public final class LiveControllerModeAction implements OneArgAction {

    // Both variants report the live controller mode switch; they differ only in the copy mask.
    public final int variant;
    /**
     * Only its label is used, and it is looked up each time invoke runs.
     */
    public final RuntimeMode mode;

    public LiveControllerModeAction(RuntimeDelegate session, RuntimeMode mode, int variant) {
        this.variant = variant;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object arg) {
        CoreRuntimeUiState it = (CoreRuntimeUiState) arg;
        String text;
        // Every variant other than 0 takes the default branch.
        switch (variant) {
            case 0:
                it.getClass();
                text = VpnControllerManager.INSTANCE.getString(R.string.status_switching_live_controller_mode, new Object[]{VpnControllerManager.modeLabel(mode)});
                // The mask 7340015 matches the one ControllerStatusAction's default branch uses
                // for the same message.
                return CoreRuntimeUiState.copy$default(it, false, text, null, 7340015);
            default:
                it.getClass();
                text = VpnControllerManager.INSTANCE.getString(R.string.status_switching_live_controller_mode, new Object[]{VpnControllerManager.modeLabel(mode)});
                return CoreRuntimeUiState.copy$default(it, false, text, null, 7340014);
        }
    }
}
