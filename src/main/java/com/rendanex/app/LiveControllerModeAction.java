/*
 * Turns a CoreRuntimeUiState into a copy whose status text says the live controller is switching
 * to the stored mode, naming the mode by its label. The variant only picks whether the preparing
 * flag is kept (0) or cleared.
 */
package com.rendanex.app;

import com.rendanex.R;
import com.rendanex.service.VpnControllerManager;

import functions.OneArgAction;

public final class LiveControllerModeAction implements OneArgAction {

    // Both variants report the live controller mode switch; they differ only in the preparing flag.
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
                text = VpnControllerManager.INSTANCE.getString(R.string.status_switching_live_controller_mode, new Object[]{VpnControllerManager.INSTANCE.modeLabel(mode)});
                // Keeps the preparing flag, as ControllerStatusAction's default branch does for the
                // same message.
                return withStatus(it, it.isPreparing(), text);
            default:
                it.getClass();
                text = VpnControllerManager.INSTANCE.getString(R.string.status_switching_live_controller_mode, new Object[]{VpnControllerManager.INSTANCE.modeLabel(mode)});
                return withStatus(it, false, text);
        }
    }

    /** A copy with the preparing flag and status line given and the error cleared. */
    static CoreRuntimeUiState withStatus(CoreRuntimeUiState c, boolean preparing, String text) {
        return c.copy(preparing, c.isServiceActive(), c.isCoreReady(), c.isTunReady(), text,
            c.getProfileKey(), c.getModeLabel(), c.getDeviceAbis(), c.getResolvedCoreAbi(),
            c.getResolvedCoreSourceFile(), c.getNativeLibraryName(), c.getControllerAddress(),
            c.getRuntimeConfigPath(), c.getRuntimeHomeDir(), c.getTunnelState(),
            c.getNativeCurrentUploadBytes(), c.getNativeCurrentDownloadBytes(),
            c.getNativeTotalUploadBytes(), c.getNativeTotalDownloadBytes(), c.getLastPreparedAtMs(),
            null, c.getAiPlus(), c.getVnet());
    }
}
