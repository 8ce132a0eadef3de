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
        PanelSuccess success = (PanelSuccess) obj;
        MainViewModel viewModel = this.viewModelHolder.getViewModel();
        // The new overview is built from the current state of the same view model whose state is
        // being replaced, so both sides of the update start from its current value.
        OverviewUiState overview = viewModel.currentState().getOverviewState();
        switch (this.target) {
            case 0:
                // A null wallet or shop catalog in the response keeps the value already in the
                // overview state, so a response that carries only a catalog does not erase the
                // wallet.
                publish(viewModel, withParts(overview, success.getWallet(), success.getShopCatalog(), null, null, null));
                break;
            case 1:
                // Only welfare is read from the response here, and it replaces the stored value
                // only when it is non-null.
                publish(viewModel, withParts(overview, null, null, success.getWelfare(), null, null));
                break;
            case 2:
                // The traffic log feed is replaced only when the response carries one.
                publish(viewModel, withParts(overview, null, null, null, null, success.getTrafficLogFeed()));
                break;
            case 3:
                // Same wallet rule as target 0, but only the wallet is read from the response.
                publish(viewModel, withParts(overview, success.getWallet(), null, null, null, null));
                break;
            default:
                // The notice feed follows the same keep-on-null rule.
                publish(viewModel, withParts(overview, null, null, null, success.getNoticeFeed(), null));
                break;
        }
        // Returns Unit for every target; the effect is the state written above, not the return
        // value.
        return kotlin.Unit.INSTANCE;
    }

    // A null part keeps what the overview already holds.
    private static OverviewUiState withParts(OverviewUiState o, WalletUiState wallet, ShopCatalogUiState shopCatalog,
            WelfareUiState welfare, NoticeFeedUiState noticeFeed, TrafficLogFeedUiState trafficLogFeed) {
        return o.copy(o.isLoading(), o.getStatusLine(), o.getErrorMessage(), o.getSubscription(),
                o.getSubscriptionYamlPreview(), wallet == null ? o.getWallet() : wallet, o.getRechargeFlow(),
                shopCatalog == null ? o.getShopCatalog() : shopCatalog, welfare == null ? o.getWelfare() : welfare,
                noticeFeed == null ? o.getNoticeFeed() : noticeFeed,
                trafficLogFeed == null ? o.getTrafficLogFeed() : trafficLogFeed);
    }

    // Publishes a main state in which only the overview differs from the current one.
    private static void publish(MainViewModel viewModel, OverviewUiState overview) {
        MainUiState s = viewModel.currentState();
        viewModel.getUiState().setValue(s.copy(
                s.isLoading(),
                s.getSecurityCheckPassed(),
                s.getSecurityCheckFailed(),
                s.getSecurityCheckInProgress(),
                s.getMerchantInput(),
                s.getMerchantInputError(),
                s.getApiHubBase(),
                s.getHubHandshakeVerified(),
                s.getHubPingMs(),
                s.getHubAvailableCount(),
                s.getHubAddresses(),
                s.getHubPeerRegions(),
                s.getHubLockedForSession(),
                s.getPreviewUnlocked(),
                s.getSelectedHomeTab(),
                s.getSelectedMode(),
                s.getPendingModeSwitchTarget(),
                s.getSelectedSurfRuleGroupName(),
                s.getSelectedRuntimeAccessMode(),
                s.getSelectedLanguage(),
                s.getSelectedVisualStyle(),
                s.getOfflineStartupMode(),
                s.getBuiltinDnsEnabled(),
                s.getProfessionalModeEnabled(),
                s.getUserOverrides(),
                s.getAiPlusSettings(),
                s.getVnetSettings(),
                s.getRuntimePreferencesState(),
                s.getAuthState(),
                s.getMerchantPickerState(),
                overview,
                s.getRuntimeState(),
                s.getRuntimeYamlPreviewState(),
                s.getSavedGroupSelections(),
                s.getControllerState(),
                s.getControllerDiagnosticsState(),
                s.getKernelRulesState(),
                s.getGeoDataState(),
                s.getAccountSecurityState(),
                s.getVersionCheckResult(),
                s.getStartReminder()));
    }
}
