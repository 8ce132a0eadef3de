/*
 * Produces error states when the controller or cached data is missing, with the variant deciding
 * which state type arg is and which messages are used. Each branch fetches localized strings
 * through VpnControllerManager and returns a new state. Only the DnsUiState branch builds its
 * state through UiStateDelegate instead of from arg.
 */
package com.rendanex.app;

import com.rendanex.R;
import com.rendanex.service.VpnControllerManager;

import functions.OneArgAction;

public final class ControllerStateErrorAction implements OneArgAction {

    // 0 = local controller not exposed (DnsUiState branch)
    // 1 = selectors unavailable (MainUiState branch)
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
                DnsUiState it = (DnsUiState) arg;
                it.getClass();
                UiStateDelegate uiState = session.viewModel.uiStateDelegate;
                String msg = VpnControllerManager.INSTANCE.getString(R.string.status_controller_diagnostics_local_controller_not_exposed);
                // Built from the delegate and the message alone, so no earlier diagnostics value
                // in arg is carried into the result.
                return UiStateDelegate.createDiagnosticsState(uiState, msg, 1020);

            case 1:
                MainUiState mainState = (MainUiState) arg;
                mainState.getClass();
                session.getClass();
                String selectorMsg = VpnControllerManager.INSTANCE.getString(R.string.status_controller_selectors_unavailable);
                String err = VpnControllerManager.INSTANCE.getString(R.string.error_start_local_runtime_controller_first);
                // Sets the selectors-unavailable status and asks the user to start the local
                // runtime controller first. Its mask, 374, differs from the 375 used by the
                // delay-testing branches.
                return MainUiState.copy$default(
                    mainState,
                    false,
                    false,
                    null,
                    selectorMsg,
                    null,
                    null,
                    null,
                    err,
                    false,
                    374
                );

            default:
                CoreRuntimeUiState coreState = (CoreRuntimeUiState) arg;
                coreState.getClass();
                session.getClass();
                String noCacheMsg = VpnControllerManager.INSTANCE.getString(R.string.status_no_cached_subscription_available);
                String refreshMsg = VpnControllerManager.INSTANCE.getString(R.string.error_refresh_default_subscription_first);
                // Combines the no-cache status with an error telling the user to refresh the
                // default subscription first.
                return CoreRuntimeUiState.copy$default(
                    coreState,
                    false,
                    noCacheMsg,
                    refreshMsg,
                    7340015
                );
        }
    }
}
