/*
 * Produces error states when the controller or cached data is missing, with the variant deciding
 * which state type arg is and which messages are used. Each branch fetches localized strings
 * through VpnControllerManager and returns a new state. Only the ControllerDiagnosticsUiState branch
 * builds a fresh state instead of copying arg.
 */
package com.rendanex.app;

import com.rendanex.R;
import com.rendanex.service.VpnControllerManager;

import functions.OneArgAction;

public final class ControllerStateErrorAction implements OneArgAction {

    // 0 = local controller not exposed (ControllerDiagnosticsUiState branch)
    // 1 = selectors unavailable (ControllerUiState branch)
    // other = no cached subscription available (CoreRuntimeUiState branch)
    public final int variant;
    public final ControllerDelegate session;

    public ControllerStateErrorAction(ControllerDelegate session, int variant) {
        this.variant = variant;
        this.session = session;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (variant) {

            case 0:
                ControllerDiagnosticsUiState it = (ControllerDiagnosticsUiState) arg;
                it.getClass();
                UiStateDelegate uiState = session.viewModel.uiStateDelegate;
                String msg = VpnControllerManager.INSTANCE.getString(R.string.status_controller_diagnostics_local_controller_not_exposed);
                // Built from the message alone, so no earlier diagnostics value
                // in arg is carried into the result.
                return new ControllerDiagnosticsUiState(false, msg, null, null, null, null, null, null, java.util.Collections.emptyList(), null, null);

            case 1:
                ControllerUiState mainState = (ControllerUiState) arg;
                mainState.getClass();
                session.getClass();
                String selectorMsg = VpnControllerManager.INSTANCE.getString(R.string.status_controller_selectors_unavailable);
                String err = VpnControllerManager.INSTANCE.getString(R.string.error_start_local_runtime_controller_first);
                // Sets the selectors-unavailable status and asks the user to start the local
                // runtime controller first; unlike the delay-testing branches it also clears
                // loading.
                return mainState.copy(false, mainState.isDelayTesting(), mainState.getActiveDelayTargets(),
                    selectorMsg, mainState.getControllerAddress(), mainState.getProxyDelayStateByName(),
                    mainState.getGroups(), err, mainState.getNeedsRefresh());

            default:
                CoreRuntimeUiState coreState = (CoreRuntimeUiState) arg;
                coreState.getClass();
                session.getClass();
                String noCacheMsg = VpnControllerManager.INSTANCE.getString(R.string.status_no_cached_subscription_available);
                String refreshMsg = VpnControllerManager.INSTANCE.getString(R.string.error_refresh_default_subscription_first);
                // Combines the no-cache status with an error telling the user to refresh the
                // default subscription first.
                CoreRuntimeUiState c = coreState;
                return c.copy(false, c.isServiceActive(), c.isCoreReady(), c.isTunReady(), noCacheMsg,
                    c.getProfileKey(), c.getModeLabel(), c.getDeviceAbis(), c.getResolvedCoreAbi(),
                    c.getResolvedCoreSourceFile(), c.getNativeLibraryName(), c.getControllerAddress(),
                    c.getRuntimeConfigPath(), c.getRuntimeHomeDir(), c.getTunnelState(),
                    c.getNativeCurrentUploadBytes(), c.getNativeCurrentDownloadBytes(),
                    c.getNativeTotalUploadBytes(), c.getNativeTotalDownloadBytes(), c.getLastPreparedAtMs(),
                    refreshMsg, c.getAiPlus(), c.getVnet());
        }
    }
}
