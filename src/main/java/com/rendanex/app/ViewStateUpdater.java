/*
 * Callback that merges one part of a successful panel response into the overview section of the
 * main view model state. The target picks the part: 0 is wallet and shop catalog, 1 is welfare, 2
 * is the traffic log feed, 3 is the wallet alone, and any other value is the notice feed. Every
 * branch follows the same path: read the current state, build a new overview state, wrap it in a
 * new main state and publish it through uiState.setValue.
 */
package com.rendanex.app;

import com.rendanex.panel.PanelSuccess;

import functions.OneArgAction;

public final class ViewStateUpdater implements OneArgAction {
    /**
     * Selects the branch in invoke; values above 3 and negative values all fall to the notice feed
     * branch.
     */
    public final int target;
    public final OverviewDelegate viewModelHolder;

    public ViewStateUpdater(OverviewDelegate overviewDelegate, int i10) {
        this.target = i10;
        this.viewModelHolder = overviewDelegate;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        switch (this.target) {
            case 0:
                // A null wallet or shop catalog in the response keeps the value already in the
                // overview state, so a response that carries only a catalog does not erase the
                // wallet.
                PanelSuccess panelSuccess = (PanelSuccess) obj;
                MainViewModel mainViewModel = this.viewModelHolder.viewModel;
                // The new overview is built from getState() on the same view model whose state is
                // being copied, so both sides of the update start from its current value.
                mainViewModel.uiState.setValue(MainUiState.copy(mainViewModel.getState(), false, null, null, null, false, null, 0, null, null, false, false, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, OverviewUiState.copy(this.viewModelHolder.viewModel.getState().overviewState, false, null, null, null, null, panelSuccess.wallet == null ? this.viewModelHolder.viewModel.getState().overviewState.wallet : panelSuccess.wallet, null, panelSuccess.shopCatalog == null ? this.viewModelHolder.viewModel.getState().overviewState.shopCatalog : panelSuccess.shopCatalog, null, null, null, 1887), null, null, null, null, null, null, null, null, null, null, -1073741825, 511));
                break;
            case 1:
                // Only welfare is read from the response here, and it replaces the stored value
                // only when it is non-null.
                PanelSuccess panelSuccess2 = (PanelSuccess) obj;
                MainViewModel mainViewModel2 = this.viewModelHolder.viewModel;
                mainViewModel2.uiState.setValue(MainUiState.copy(mainViewModel2.getState(), false, null, null, null, false, null, 0, null, null, false, false, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, OverviewUiState.copy(this.viewModelHolder.viewModel.getState().overviewState, false, null, null, null, null, null, null, null, panelSuccess2.welfare == null ? this.viewModelHolder.viewModel.getState().overviewState.welfare : panelSuccess2.welfare, null, null, 1791), null, null, null, null, null, null, null, null, null, null, -1073741825, 511));
                break;
            case 2:
                // The traffic log feed is replaced only when the response carries one.
                PanelSuccess panelSuccess3 = (PanelSuccess) obj;
                MainViewModel mainViewModel3 = this.viewModelHolder.viewModel;
                mainViewModel3.uiState.setValue(MainUiState.copy(mainViewModel3.getState(), false, null, null, null, false, null, 0, null, null, false, false, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, OverviewUiState.copy(this.viewModelHolder.viewModel.getState().overviewState, false, null, null, null, null, null, null, null, null, null, panelSuccess3.trafficLogFeed == null ? this.viewModelHolder.viewModel.getState().overviewState.trafficLogFeed : panelSuccess3.trafficLogFeed, 1023), null, null, null, null, null, null, null, null, null, null, -1073741825, 511));
                break;
            case 3:
                // Same wallet rule as target 0, but only the wallet is read from the response.
                PanelSuccess panelSuccess4 = (PanelSuccess) obj;
                MainViewModel mainViewModel4 = this.viewModelHolder.viewModel;
                mainViewModel4.uiState.setValue(MainUiState.copy(mainViewModel4.getState(), false, null, null, null, false, null, 0, null, null, false, false, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, OverviewUiState.copy(this.viewModelHolder.viewModel.getState().overviewState, false, null, null, null, null, panelSuccess4.wallet == null ? this.viewModelHolder.viewModel.getState().overviewState.wallet : panelSuccess4.wallet, null, null, null, null, null, 2015), null, null, null, null, null, null, null, null, null, null, -1073741825, 511));
                break;
            default:
                // The notice feed follows the same keep-on-null rule.
                PanelSuccess panelSuccess5 = (PanelSuccess) obj;
                MainViewModel mainViewModel5 = this.viewModelHolder.viewModel;
                mainViewModel5.uiState.setValue(MainUiState.copy(mainViewModel5.getState(), false, null, null, null, false, null, 0, null, null, false, false, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, OverviewUiState.copy(this.viewModelHolder.viewModel.getState().overviewState, false, null, null, null, null, null, null, null, null, panelSuccess5.noticeFeed == null ? this.viewModelHolder.viewModel.getState().overviewState.noticeFeed : panelSuccess5.noticeFeed, null, 1535), null, null, null, null, null, null, null, null, null, null, -1073741825, 511));
                break;
        }
        // Returns Unit for every target; the effect is the state written above, not the return
        // value.
        return kotlin.Unit.INSTANCE;
    }
}
