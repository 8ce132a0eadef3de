/*
 * Transforms controller UI state in one of two modes, chosen by the constructor used. The
 * single-name constructor sets mode 0, which only rewrites one proxy option state with that name
 * as its text. The three-argument constructor sets mode 1 and keeps only its last string as the
 * proxy name. It then rebuilds the controller state around that name, in both the per-name option
 * map and the groups list.
 */
package com.rendanex.app;

import functions.OneArgAction;

import java.util.LinkedHashMap;

public final class ProxyGroupUpdater implements OneArgAction {
    public final int mode;
    public final String selected;

    public ProxyGroupUpdater(ControllerDelegate controllerDelegate, String str, String str2) {
        this.selected = str2;
        this.mode = 1;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ControllerProxyOptionUiState controllerProxyOptionUiState = (ControllerProxyOptionUiState) obj;
                return controllerProxyOptionUiState.copy(controllerProxyOptionUiState.getName(), null, false, this.selected);
            default:
                ControllerUiState controllerUiState = (ControllerUiState) obj;
                LinkedHashMap<String, ControllerProxyOptionUiState> proxyStates = kotlin.collections.z_2.R(controllerUiState.getProxyDelayStateByName());
                String str = this.selected;
                ControllerProxyOptionUiState controllerProxyOptionUiState2 = proxyStates.get(str);
                // A proxy not yet in the map gets a fresh option state built from its name, so the
                // put below always stores an entry with the flag set to true.
                if (controllerProxyOptionUiState2 == null) {
                    controllerProxyOptionUiState2 = new ControllerProxyOptionUiState(str, null, false, null);
                }
                proxyStates.put(str, controllerProxyOptionUiState2.copy(str, null, true, null));
                // Matching proxies in the groups start their test the same way: running, with the
                // old delay and failure cleared. Only the option map and the groups change.
                kotlin.jvm.functions.Function1<ControllerProxyOptionUiState, Object> startTest =
                        option -> option.copy(option.getName(), null, true, null);
                return controllerUiState.copy(controllerUiState.isLoading(), controllerUiState.isDelayTesting(),
                        controllerUiState.getActiveDelayTargets(), controllerUiState.getStatusLine(),
                        controllerUiState.getControllerAddress(), proxyStates,
                        ControllerDelegate.mapMatchingProxies(controllerUiState.getGroups(), str, startTest),
                        controllerUiState.getErrorMessage(), controllerUiState.getNeedsRefresh());
        }
    }

    public ProxyGroupUpdater(String str) {
        this.mode = 0;
        this.selected = str;
    }
}
