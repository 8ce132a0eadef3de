/*
 * Re-invokes renderPasswordResetForm with the stored auth state, two callbacks, the enabled flag
 * and the change flags.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.AuthUiState;

public final class ProxyPanelLambda implements functions.TwoArgAction {
    public final AuthUiState config;
    public final functions.OneArgAction onSelect;
    public final functions.OneArgAction onChange;
    public final boolean enabled;
    public final int changedFlags;

    public ProxyPanelLambda(AuthUiState config, functions.OneArgAction onSelect, functions.OneArgAction onChange, boolean enabled, int changedFlags) {
        this.config = config;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        // The incoming number is ignored; changedFlags with its low bit set goes through Z, so 0
        // becomes 1. The field order here must match the parameter order of
        // renderPasswordResetForm.
        ScreenComposables.renderPasswordResetForm(this.config, this.onSelect, this.onChange, this.enabled, composer, androidx.compose.runtime.d_2.Z(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
