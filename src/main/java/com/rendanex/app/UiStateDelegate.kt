/*
 * Builds the main view model's sub-states that do not come from one job: the empty auth, overview
 * and runtime states used at start and again after sign-out, the GeoData state read from the files
 * on disk, the runtime preferences after a change (stored first, then shown), and the overview
 * restored from the cached subscription when the app starts offline.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.app.hydrateOfflineCachedData as hydrateOfflineCachedDataNow
import com.rendanex.auth.AuthMode
import com.rendanex.auth.LoginCredentialMode
import com.rendanex.core.GeoDataAssetStatus
import com.rendanex.core.GeoDataInventory
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class UiStateDelegate(val viewModel: MainViewModel) {

    fun initialAuthState(): AuthUiState = AuthUiState(
        mode = AuthMode.Login,
        loginCredentialMode = LoginCredentialMode.Password,
        isBusy = false,
        statusLine = viewModel.string(R.string.status_sign_in_to_continue),
        session = null,
        profile = null,
        activeApiBase = null,
        loginEmail = "",
        loginPassword = "",
        loginToken = "",
        registerEmail = "",
        registerEmailConfirm = "",
        registerPassword = "",
        registerPasswordConfirm = "",
        registerName = "",
        registerInviteCode = "",
        registerMerchant = "",
        resetEmail = "",
        errorMessage = null,
        loginErrorDialog = null,
        sessionExpired = false,
    )

    /**
     * Nothing loaded yet: no subscription, wallet, plans, welfare, notices or traffic logs. The
     * recharge form starts with the method the panel repository uses by default.
     */
    fun initialDashboardState(): OverviewUiState = OverviewUiState(
        isLoading = false,
        statusLine = "",
        errorMessage = null,
        subscription = SubscriptionUiState(
            profileKey = "default",
            hasConfig = false,
            configPath = null,
            configSizeBytes = 0,
            uploadBytes = null,
            downloadBytes = null,
            totalBytes = null,
            expireAtSeconds = null,
            updateIntervalHours = null,
            webPageUrl = null,
            concreteProxyNames = emptyList(),
            concreteProxyCatalog = emptyMap(),
            preparedProxyGroups = emptyList(),
            isNoSubscription = false,
            usedCache = false,
            lastFetchedAtMs = null,
        ),
        subscriptionYamlPreview = SubscriptionYamlPreviewUiState(),
        wallet = WalletUiState(null, null, emptyList(), emptyList()),
        rechargeFlow = WalletRechargeFlowUiState("", "alipay", false, "", null, null),
        shopCatalog = ShopCatalogUiState(null, null, emptyList(), emptyList(), emptyList()),
        welfare = WelfareUiState(),
        noticeFeed = NoticeFeedUiState(false, emptyList(), null),
        trafficLogFeed = TrafficLogFeedUiState(false, null, emptyList(), null),
    )

    fun initialControllerConnection(): CoreRuntimeUiState = CoreRuntimeUiState()

    fun initialRuntimeStats(): RuntimeYamlPreviewUiState = RuntimeYamlPreviewUiState()

    fun initialControllerPanel(): ControllerUiState = ControllerUiState()

    fun initialConnections(): ControllerDiagnosticsUiState = ControllerDiagnosticsUiState()

    /**
     * Stores the changed preferences before showing them, so a config built right after the change
     * (a reload, the next start) reads the new values.
     */
    fun updatePreferences(transform: (RuntimePreferences) -> Any?) {
        val current = viewModel.currentState().runtimePreferencesState
        val next = transform(current.preferences) as RuntimePreferences
        viewModel.runtimePreferencesStore.write(next)
        viewModel.uiState.value = viewModel.currentState().copy(
            runtimePreferencesState = viewModel.currentState().runtimePreferencesState.copy(preferences = next),
        )
    }

    /**
     * Reads the GeoData files on disk into the shared GeoData state, keeping its status and error.
     * With no update recorded yet, the newest file's time stands for the last update.
     */
    suspend fun loadGeoDataState() {
        val inventory = withContext(Dispatchers.IO) { VpnControllerManager.geoDataRepository.inventory() }
        VpnControllerManager.geoDataState.update { current ->
            toUiState(inventory, current.statusLine, current.errorMessage, current.lastUpdatedAtMs)
        }
    }

    fun toUiState(
        inventory: GeoDataInventory,
        statusLine: String,
        errorMessage: String?,
        lastUpdatedAtMs: Long?,
    ): GeoDataUiState {
        val assets = inventory.assets.filterIsInstance<GeoDataAssetStatus>().map {
            GeoDataAssetUiState(it.localFileName, it.remoteFileName, it.aliases, it.sizeBytes, it.lastModifiedAtMs, it.exists)
        }
        return GeoDataUiState(
            false,
            statusLine,
            inventory.directoryPath,
            assets,
            lastUpdatedAtMs ?: assets.mapNotNull { it.lastModifiedAtMs }.maxOrNull(),
            errorMessage,
        )
    }

    /** Offline start: the cached subscription is published, with the mode resolved against it. */
    suspend fun restoreCachedData() = viewModel.hydrateOfflineCachedDataNow()
}
