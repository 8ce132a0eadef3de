/*
 * Applies delay results for a set of proxy names to controller UI state. Each name's delay is
 * looked up in a map and written into the per-name option map and into the matching proxies in the
 * groups list. One copy then returns the new map, the groups and two strings.
 */
package com.rendanex.app;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import functions.OneArgAction;

public final class GroupSelectionUpdater implements OneArgAction {
    public final Set selected;
    public final String value;
    public final String name;
    public final Object resource;
    public final String message;
    public final ControllerDelegate title;

    public GroupSelectionUpdater(ControllerDelegate controllerDelegate, String str, String str2, String str3, String str4, Map map, Set set) {
        this.selected = set;
        this.value = str;
        this.name = str2;
        this.resource = map;
        this.message = str3;
        this.title = controllerDelegate;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        ControllerUiState updated;
        ControllerUiState controllerUiState = (ControllerUiState) obj;
        List list = controllerUiState.getGroups();
        LinkedHashMap<String, ControllerProxyOptionUiState> proxyStates = kotlin.collections.z_2.R(controllerUiState.getProxyDelayStateByName());
        Iterator it2 = this.selected.iterator();
        // An empty set goes straight to the return, leaving the option map contents and the groups
        // unchanged.
        while (true) {
            boolean hasNext = it2.hasNext();
            String str = this.message;
            if (!hasNext) {
                // Status, option map, groups and error are replaced; the other fields are kept.
                updated = controllerUiState.copy(controllerUiState.isLoading(), controllerUiState.isDelayTesting(),
                        controllerUiState.getActiveDelayTargets(), this.value, controllerUiState.getControllerAddress(),
                        proxyStates, list, this.name, controllerUiState.getNeedsRefresh());
                return updated;
            }
            String str2 = (String) it2.next();
            Integer num = (Integer) ((Map) this.resource).get(str2);
            ControllerProxyOptionUiState controllerProxyOptionUiState = proxyStates.get(str2);
            if (controllerProxyOptionUiState == null) {
                controllerProxyOptionUiState = new ControllerProxyOptionUiState(str2, null, false, null);
            }
            // A missing delay stores the message as the text, and a present delay clears it: a
            // delay of 120 gives (120, false, null), and no map entry gives (null, false,
            // message).
            proxyStates.put(str2, controllerProxyOptionUiState.copy(str2, num, false, num != null ? null : str));
            // DelayUpdater mode 1 applies the same rule to matching proxies in the groups, and
            // each pass feeds the updated list into the next.
            DelayUpdater delayUpdater = new DelayUpdater(num, str, 1);
            list = ControllerDelegate.mapMatchingProxies(list, str2, delayUpdater);
        }
    }
}
