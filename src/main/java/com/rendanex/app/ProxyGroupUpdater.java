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
                return ControllerProxyOptionUiState.copy(controllerProxyOptionUiState, null, false, this.selected);
            default:
                ControllerUiState controllerUiState = (ControllerUiState) obj;
                LinkedHashMap<String, ControllerProxyOptionUiState> proxyStates = kotlin.collections.z_2.R(controllerUiState.proxyDelayStateByName);
                String str = this.selected;
                ControllerProxyOptionUiState controllerProxyOptionUiState2 = proxyStates.get(str);
                // A proxy not yet in the map gets a fresh option state built from its name, so the
                // put below always stores an entry with the flag set to true.
                if (controllerProxyOptionUiState2 == null) {
                    controllerProxyOptionUiState2 = new ControllerProxyOptionUiState(str);
                }
                proxyStates.put(str, ControllerProxyOptionUiState.copy(controllerProxyOptionUiState2, null, true, null));
                return ControllerUiState.copy(controllerUiState, false, false, null, null, null, proxyStates, ControllerDelegate.mapMatchingProxies(controllerUiState.groups, str, new ActionDispatcher(20)), null, false, 415);
        }
    }

    public ProxyGroupUpdater(String str) {
        this.mode = 0;
        this.selected = str;
    }
}
