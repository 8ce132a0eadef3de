/*
 * Updates one proxy option state with a delay and a text; the mode decides how.
 */
package com.rendanex.app;

import functions.OneArgAction;

public final class DelayUpdater implements OneArgAction {
    public final int mode;
    public final Integer value;
    public final String selected;

    public DelayUpdater(Integer testUrl, String timeoutMs, int i) {
        this.mode = i;
        this.value = testUrl;
        this.selected = timeoutMs;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        ControllerProxyOptionUiState controllerProxyOptionUiState = (ControllerProxyOptionUiState) obj;
        switch (this.mode) {
            case 0:
                // Mode 0 passes both values through unchanged.
                return controllerProxyOptionUiState.copy(controllerProxyOptionUiState.getName(), this.value, false, this.selected);
            default:
                // Other modes keep the text only when there is no delay: a delay of 150 passes
                // null as the text, and a null delay passes the text.
                return controllerProxyOptionUiState.copy(controllerProxyOptionUiState.getName(), this.value, false, this.value != null ? null : this.selected);
        }
    }
}
