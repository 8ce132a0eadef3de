/*
 * Routes one composable slot to one of eight screen sections chosen by screenIndex, passing every
 * section the same app state, modifier, action callback and composer. Callers create one instance
 * per screen with a fixed index, and every invoke forwards to the matching section again. Any
 * index outside 0 to 6 falls through to the VNet screen.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.MainUiState;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class ScreenContentDispatcher implements TwoArgAction {
    public final MainUiState appState;
    public final androidx.compose.foundation.layout.m1_2 modifier;
    public final OneArgAction onAction;
    /**
     * Flag bits from the caller; every branch passes flags with bit 0 forced on through Z, so the
     * value handed to the section is not exactly the stored one.
     */
    public final int flags;
    public final int screenIndex;

    public ScreenContentDispatcher(MainUiState appState, androidx.compose.foundation.layout.m1_2 modifier, OneArgAction onAction, int flags, int screenIndex) {
        this.screenIndex = screenIndex;
        this.appState = appState;
        this.modifier = modifier;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        switch (screenIndex) {
            case 0:
                ComposeScreens.aiPlusSection(appState, modifier, onAction, composer, androidx.compose.runtime.d_2.Z(flags | 1));
                break;
            case 1:
                ScreenComposables.AccountSecuritySection(appState, modifier, onAction, composer, androidx.compose.runtime.d_2.Z(flags | 1));
                break;
            case 2:
                ScreenComposables.OverlaySection(appState, modifier, onAction, composer, androidx.compose.runtime.d_2.Z(flags | 1));
                break;
            case 3:
                ComposeScreens.KernelTabs(appState, modifier, onAction, composer, androidx.compose.runtime.d_2.Z(flags | 1));
                break;
            case 4:
                OverrideEditorKt.OverrideContent(appState, modifier, onAction, composer, androidx.compose.runtime.d_2.Z(flags | 1));
                break;
            case 5:
                ScreenComposables.RewardsPage(appState, modifier, onAction, composer, androidx.compose.runtime.d_2.Z(flags | 1));
                break;
            case 6:
                ComposeScreens.renderThemeSettings(appState, modifier, onAction, composer, androidx.compose.runtime.d_2.Z(flags | 1));
                break;
            // Index 7 and any other value, including negatives, reach showVnetScreen; for example,
            // screenIndex 9 still renders it.
            default:
                ComposeScreens.showVnetScreen(appState, modifier, onAction, composer, androidx.compose.runtime.d_2.Z(flags | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
