/*
 * Builds the next controller UI state from a set of selector groups and a prepared runtime. It
 * reads the controller address from the runtime and works out a status message. It returns a copy
 * carrying true, a flag for whether the set is non-empty, the set itself, that message and that
 * address.
 */
package com.rendanex.app;

import com.rendanex.R;
import com.rendanex.core.PreparedRuntime;
import com.rendanex.service.VpnControllerManager;

import java.util.Set;

import functions.OneArgAction;

public final class StatusUpdater implements OneArgAction {
    public final boolean useStatus;
    public final String message;
    public final Set value;
    public final boolean inProgress;
    public final PreparedRuntime resource;
    public final ControllerDelegate controllerDelegate;

    public StatusUpdater(Set set, PreparedRuntime preparedRuntime, boolean z, String str, boolean z2, ControllerDelegate controllerDelegate) {
        this.value = set;
        this.resource = preparedRuntime;
        this.useStatus = z;
        this.message = str;
        this.inProgress = z2;
        this.controllerDelegate = controllerDelegate;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        String statusMessage;
        ControllerUiState controllerUiState = (ControllerUiState) obj;
        Set set = this.value;
        // An empty set yields false here.
        boolean z = !set.isEmpty();
        String controllerAddress = this.resource.getControllerAddress();
        // With useStatus set, the current message is kept. Otherwise the given message wins, and
        // if it is null, inProgress chooses the syncing string over the refreshing one.
        if (this.useStatus) {
            statusMessage = controllerUiState.getStatusLine();
        } else {
            statusMessage = this.message;
            if (statusMessage == null) {
                if (this.inProgress) {
                    statusMessage = VpnControllerManager.INSTANCE.getAppString(R.string.status_syncing_controller_selector_groups);
                } else {
                    statusMessage = VpnControllerManager.INSTANCE.getAppString(R.string.status_refreshing_controller_selector_groups);
                }
            }
        }
        return controllerUiState.copy(true, z, set, statusMessage, controllerAddress, controllerUiState.getProxyDelayStateByName(),
                controllerUiState.getGroups(), null, controllerUiState.getNeedsRefresh());
    }
}
