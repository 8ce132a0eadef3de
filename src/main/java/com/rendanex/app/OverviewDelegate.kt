/*
 * Refreshes the overview screen for MainViewModel. It first shows any cached subscription, then
 * refreshes the session, the account profile and the subscription store through the API hub, and
 * writes each result into the view model's shared uiState. Every write copies currentState()
 * fresh, so the state from earlier writes in the same run is kept. An auth failure in either phase
 * ends the run through recovery or an auth error. Otherwise a status line and a short error text
 * are built from which phases succeeded, and the retry counter is then scheduled or reset.
 * Keeps the signed-in session fresh and drives the overview screen's loads for a MainViewModel.
 * ensureFreshSession runs token refresh one caller at a time under a mutex, refreshing through the
 * hub when forced or close to expiry. Failures either go to setAuthError, which marks the session
 * expired, or show a retry status. refreshOverview sets the overview isLoading flag and launches
 * refreshOverviewInternal, while launchSectionLoad runs each named section load at most once per
 * key at a time. refreshNinjaV2 and refreshSubscriptionViaHub pull remote data, write it into the stored
 * auth state and uiState, and hand changed AI-plus or relay settings to their delegates. All state
 * is read through viewModel.currentState() and written by replacing viewModel.uiState.value with a
 * copy.
 */
package com.rendanex.app

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.rendanex.R
import com.rendanex.aiplus.AIPlusDialupFilter
import com.rendanex.auth.AuthFailure
import com.rendanex.auth.AuthSession
import com.rendanex.auth.LoginSuccess
import com.rendanex.auth.MultiMatch
import com.rendanex.auth.NetworkFailure
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.HubSuccess
import com.rendanex.panel.AuthFailureResult
import com.rendanex.panel.MihomoStoreRefreshResult
import com.rendanex.panel.PanelNetworkFailureAlt
import com.rendanex.panel.PanelMarker
import com.rendanex.panel.PanelProfileSuccess
import com.rendanex.panel.loadStoreViaHubBody
import com.rendanex.panel.loadViaHub
import com.rendanex.service.SubscriptionContext
import com.rendanex.service.VpnControllerManager
import com.rendanex.subscription.SubscriptionAuthFailure
import com.rendanex.subscription.SubscriptionNetworkFailure
import com.rendanex.subscription.SubscriptionSnapshot
import com.rendanex.subscription.Success
import com.rendanex.vnet.VnetRelay
import com.rendanex.app.buildSubscriptionUiState as buildSubscriptionUiStateFrom
import im.crisp.client.external.Crisp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Holds no UI state of its own apart from the refresh mutex and the set of launched section keys;
 * everything else lives on the owning view model.
 */
class OverviewDelegate(val viewModel: MainViewModel) {

    /**
     * Guards ensureFreshSession so two callers never refresh at once. A caller that waits then
     * sees the refreshed expiry and returns the new session without refreshing again, unless it
     * passed force.
     */
    val mutex = Mutex()
    /**
     * Keys of section loads still running. Set.add returns false for a duplicate, which is what
     * stops a repeat launch; LaunchSectionLoad removes a key when its load ends.
     */
    val launchedSections = mutableSetOf<String>()

    /**
     * Returns true when the caller should treat the auth failure as handled. It returns false when
     * retry is not allowed or a forced refresh yields the same access token. A null from
     * ensureFreshSession also returns true, because that path has already written its own error
     * into the UI.
     */
    private suspend fun recoverFromAuthFailure(
        session: AuthSession,
        trigger: String,
        allowRetry: Boolean,
    ): Boolean {
        if (!allowRetry) return false
        // Passing the failed token lets ensureFreshSession skip the refresh if another caller has
        // already rotated it, and return the newer session instead.
        val latestSession = ensureFreshSession(
            force = true,
            attemptedAccessToken = session.accessToken,
        ) ?: return true
        // An unchanged token means nothing was refreshed, for example when apiHubBase is null and
        // ensureFreshSession hands back the current session as is.
        if (latestSession.accessToken == session.accessToken) return false
        viewModel.uiState.value = viewModel.currentState().let { state ->
            state.copy(
                authState = state.authState.copy(
                    errorMessage = null,
                ),
                overviewState = state.overviewState.copy(
                    isLoading = false,
                    errorMessage = null,
                ),
            )
        }
        // The overview isLoading flag is cleared above first, because refreshOverview returns at once while it
        // is still true.
        refreshOverview(force = false)
        return true
    }

    /**
     * Fetches /merchantinfo and compares it with the given session. It returns null when the
     * request fails, nothing differs, or no stored auth state exists. Otherwise it saves and
     * publishes the merged session.
     */
    internal suspend fun refreshNinjaV2(api: ApiHubClient, baseUrl: String, session: AuthSession): AuthSession? {
        val result = api.postWithAuth(baseUrl, "/merchantinfo", session.merchantId, session.accessToken)
        if (result !is HubSuccess) return null
        val root = result.payload.body

        // JSON null is treated the same as a missing key.
        val remoteNinjaV2 = root["ninja_v2"]?.takeUnless { it is JsonNull }?.asBoolean
        var remoteMerchantName = root["merchant_name"]?.takeUnless { it is JsonNull }?.asString
        var remoteWebsite = root["website"]?.takeUnless { it is JsonNull }?.asString
        // Trimmed and lower-cased with Locale.ROOT, so the comparison with session.panelType does
        // not depend on the device locale.
        var remotePanelType = (root["panel_type"] as? JsonPrimitive)?.asString?.trim()?.lowercase(Locale.ROOT)
        val remoteAiPlusEnabled = (root["aiplus_enabled"] as? JsonPrimitive)?.asBoolean ?: false
        val remoteAiPlusControlUrl = (root["aiplus_control_url"] as? JsonPrimitive)?.asString?.trim().orEmpty()
        // Missing or non-numeric values become 0. For example, a string "abc" makes asInt throw,
        // runCatching turns that into null, and the default of 0 applies.
        val remoteAiPlusMinProto = (root["aiplus_min_proto"] as? JsonPrimitive)
            ?.let { runCatching { it.asInt }.getOrNull() } ?: 0
        val remoteAiPlusMinClass = (root["aiplus_min_class"] as? JsonPrimitive)
            ?.let { runCatching { it.asInt }.getOrNull() } ?: 0
        // Drops entries that are not objects or have a missing or blank filter. A missing name
        // becomes an empty string.
        val remoteAiPlusDialupFilters = (root["aiplus_dialup_filters"] as? JsonArray)
            ?.mapNotNull { element ->
                val obj = element as? JsonObject ?: return@mapNotNull null
                val filter = (obj["filter"] as? JsonPrimitive)?.asString?.trim() ?: return@mapNotNull null
                if (filter.isBlank()) return@mapNotNull null
                AIPlusDialupFilter(
                    name = (obj["name"] as? JsonPrimitive)?.asString ?: "",
                    filter = filter,
                )
            }
            .orEmpty()
        val remoteVnetEnabled = (root["vnet_enabled"] as? JsonPrimitive)?.asBoolean ?: false
        val remoteVnetFilter = (root["vnet_dialup_filter"] as? JsonPrimitive)?.asString?.trim().orEmpty()
        val remoteVnetMinProto = (root["vnet_min_proto"] as? JsonPrimitive)
            ?.let { runCatching { it.asInt }.getOrNull() } ?: 0
        val remoteVnetMinClass = (root["vnet_min_class"] as? JsonPrimitive)
            ?.let { runCatching { it.asInt }.getOrNull() } ?: 0
        // Relays with a missing or blank addr are dropped, and a missing pin becomes an empty
        // string.
        val remoteVnetRelays = (root["vnet_relays"] as? JsonArray)
            ?.mapNotNull { element ->
                val obj = element as? JsonObject ?: return@mapNotNull null
                val addr = (obj["addr"] as? JsonPrimitive)?.asString?.trim() ?: return@mapNotNull null
                if (addr.isBlank()) return@mapNotNull null
                VnetRelay(
                    addr = addr,
                    pin = (obj["pin"] as? JsonPrimitive)?.asString?.trim().orEmpty(),
                )
            }
            .orEmpty()

        // Stored nulls are compared as an empty list or string. So a session with vnetRelays null
        // and a response with no relays counts as unchanged.
        val relaySectionChanged = remoteVnetEnabled != session.vnetEnabled ||
            remoteVnetRelays != (session.vnetRelays ?: emptyList<VnetRelay>()) ||
            remoteVnetFilter != (session.vnetDialupFilter ?: "") ||
            remoteVnetMinProto != session.vnetMinProto ||
            remoteVnetMinClass != session.vnetMinClass

        val aiSectionChanged = remoteAiPlusEnabled != session.aiPlusEnabled ||
            remoteAiPlusControlUrl != (session.aiPlusControlUrl ?: "") ||
            remoteAiPlusMinProto != session.aiPlusMinProto ||
            remoteAiPlusMinClass != session.aiPlusMinClass ||
            remoteAiPlusDialupFilters != session.aiPlusDialupFilters

        // Returns null only when every header field (ninja_v2, name, website, panel type) is
        // absent, blank or equal to the session, and neither section changed. Blank remote values
        // are first set to null so they count as no change.
        if (remoteNinjaV2 == null || remoteNinjaV2 == session.ninjaV2) {
            if (remoteMerchantName.isNullOrBlank()) {
                remoteMerchantName = null
            }
            if (remoteMerchantName == null || remoteMerchantName == session.merchantName) {
                if (remoteWebsite.isNullOrBlank()) {
                    remoteWebsite = null
                }
                if (remoteWebsite == null || remoteWebsite == session.merchantWebsite) {
                    if (remotePanelType.isNullOrBlank()) {
                        remotePanelType = null
                    }
                    if (remotePanelType == null || remotePanelType == session.panelType) {
                        if (!aiSectionChanged && !relaySectionChanged) {
                            return null
                        }
                    }
                }
            }
        }

        // Merges into the persisted session rather than the session argument, so fields stored
        // since the request started are kept. Without stored auth, the UI is left untouched.
        val storedAuth = viewModel.authRepository.tokenStore.loadAuthState() ?: return null
        // Unlike the header fields, the AI-plus and relay fields below always take the remote
        // values, including the 0 and empty defaults used when the server omits them.
        val latestSession = storedAuth.session
        // Blank remote values keep the stored ones.
        val updatedSession = storedAuth.session.copy(
            merchantName = remoteMerchantName?.takeUnless { it.isBlank() } ?: latestSession.merchantName,
            merchantWebsite = remoteWebsite?.takeUnless { it.isBlank() } ?: latestSession.merchantWebsite,
            panelType = remotePanelType?.takeUnless { it.isBlank() } ?: latestSession.panelType,
            ninjaV2 = remoteNinjaV2 ?: latestSession.ninjaV2,
            aiPlusEnabled = remoteAiPlusEnabled,
            aiPlusControlUrl = remoteAiPlusControlUrl,
            aiPlusDialupFilters = remoteAiPlusDialupFilters,
            aiPlusMinProto = remoteAiPlusMinProto,
            aiPlusMinClass = remoteAiPlusMinClass,
            vnetEnabled = remoteVnetEnabled,
            vnetRelays = remoteVnetRelays,
            vnetDialupFilter = remoteVnetFilter,
            vnetMinProto = remoteVnetMinProto,
            vnetMinClass = remoteVnetMinClass,
        )
        // Skips a redundant write when the merge changed nothing, but the UI session is still
        // replaced below.
        if (updatedSession != storedAuth.session) {
            viewModel.authRepository.tokenStore.saveAuthState(storedAuth.copy(session = updatedSession))
        }
        viewModel.uiState.value = viewModel.currentState().copy(
            authState = viewModel.currentState().authState.copy(session = updatedSession),
        )
        // Only the delegate whose section changed is told to push and then apply its settings. A
        // header-only change notifies neither delegate.
        if (aiSectionChanged) {
            viewModel.aiPlusDelegate.pushSettings()
            viewModel.aiPlusDelegate.applyLiveIfRunning()
        }
        if (relaySectionChanged) {
            viewModel.vnetDelegate.pushRequest()
            viewModel.vnetDelegate.applyLiveIfRunning()
        }
        return updatedSession
    }

    /**
     * Returns the session to use, or null when there is no session, the refresh token has expired,
     * the hub rejects the refresh, or a network failure happens once refresh was forced or the
     * access token had already expired.
     */
    suspend fun ensureFreshSession(force: Boolean = false, attemptedAccessToken: String? = null): AuthSession? = mutex.withLock {
        val current = viewModel.currentState().authState.session ?: return@withLock null
        // Without a hub base the current session is returned before any expiry check.
        val groupId = viewModel.currentState().apiHubBase ?: return@withLock current
        val now = System.currentTimeMillis()
        // A caller retrying with a token that has since been replaced gets the newer session
        // without a second refresh.
        if (attemptedAccessToken != null && attemptedAccessToken != current.accessToken) return@withLock current
        // An expired refresh token cannot be renewed, so the session is marked expired and null is
        // returned.
        if (current.refreshExpireAtMs <= now) {
            setAuthError(viewModel.string(R.string.message_refresh_token_expired), clearSession = true)
            return@withLock null
        }
        // Refresh when forced or within ten minutes of the access token expiring.
        val shouldRefreshNow = force || now >= current.accessExpireAtMs - 10 * 60_000L
        // For example, with accessExpireAtMs nine minutes ahead a refresh runs, and with eleven
        // minutes ahead the current session is returned unchanged.
        if (!shouldRefreshNow) return@withLock current
        val connectionState = viewModel.bootstrapDelegate.hubClient
        when (val result = viewModel.authRepository.refreshViaHub(connectionState, groupId, current, viewModel.currentState().authState.profile)) {
            is LoginSuccess -> {
                viewModel.bootstrapDelegate.onAuthenticated(result, userAction = false)
                // A successful refresh resets the bootstrap failure counter.
                viewModel.bootstrapDelegate.consecutiveFailures = 0
                result.session
            }
            is AuthFailure -> {
                setAuthError(result.message, clearSession = true)
                null
            }
            is MultiMatch -> {
                setAuthError("unexpected multi-match during token refresh", clearSession = true)
                null
            }
            is NetworkFailure -> {
                // Fails over first. If the refresh was not forced and the access token is still
                // valid, the old session keeps working.
                viewModel.bootstrapDelegate.attemptHubFailover()
                if (!force && now < current.accessExpireAtMs) return@withLock current
                val failMessage = result.message
                // Shows a retry status and the error without clearing the session, unlike the auth
                // failure branches.
                viewModel.uiState.value = viewModel.currentState().let { state ->
                    state.copy(
                        authState = state.authState.copy(
                            isBusy = false,
                            statusLine = viewModel.string(R.string.status_refresh_retry_60_seconds),
                            errorMessage = failMessage,
                        ),
                        overviewState = state.overviewState.copy(
                            isLoading = false,
                            errorMessage = failMessage,
                        ),
                    )
                }
                null
            }
            else -> null
        }
    }

    /**
     * Cancels any overview job, resets the Crisp chat session (errors ignored), and removes the
     * saved chat key. With clearSession it also flags the stored and UI session as expired, then
     * writes the message to both error fields and reports it.
     */
    fun setAuthError(message: String, clearSession: Boolean) {
        cancelRefreshJob()
        val ctx = viewModel.app.applicationContext
        runCatching { Crisp.resetChatSession(ctx) }
        ctx.getSharedPreferences("crisp_session", Context.MODE_PRIVATE).edit().remove("last_session_key").apply()
        if (clearSession) {
            // Saves only when the flag is not set yet, so repeated errors do not rewrite the
            // store.
            viewModel.authRepository.tokenStore.loadAuthState()?.let { stored ->
                if (!stored.sessionExpired) {
                    viewModel.authRepository.tokenStore.saveAuthState(
                        stored.copy(
                            sessionExpired = true,
                        )
                    )
                }
            }
        }
        viewModel.uiState.value = viewModel.currentState().copy(
            authState = viewModel.currentState().authState.copy(
                isBusy = false,
                errorMessage = message,
                sessionExpired = viewModel.currentState().authState.sessionExpired || clearSession,
            ),
            overviewState = viewModel.currentState().overviewState.copy(
                isLoading = false,
                errorMessage = message,
            ),
        )
        viewModel.showToast(message)
    }

    /**
     * Runs loader with the current hub base and hands its result to onLoaded. It needs a session
     * and a base URL, and the key is recorded before launch, so calls during or after the load
     * with that key do nothing.
     */
    fun <T> launchSectionLoad(
        key: String,
        loader: suspend (String) -> T,
        onLoaded: (T) -> Any?,
    ) {
        val current = viewModel.currentState()
        if (current.authState.session == null) return
        val baseUrl = current.apiHubBase ?: return
        if (!launchedSections.add(key)) return
        viewModel.viewModelScope.launch {
            onLoaded(loader(baseUrl))
        }
    }

    /**
     * Ignored with no session or while a load is already running. The loading flag set below is
     * what blocks overlapping refreshes.
     */
    fun refreshOverview(force: Boolean) {
        val current = viewModel.currentState()
        val uiState = viewModel.uiState
        if (current.authState.session == null || current.overviewState.isLoading) return
        val groupId = current.apiHubBase
        val connectionState = viewModel.bootstrapDelegate.hubClient
        // With no healthy hub base it shows the pool-empty error and launches nothing.
        if (groupId == null) {
            uiState.value = current.copy(
                overviewState = current.overviewState.copy(
                    isLoading = false,
                    statusLine = viewModel.string(R.string.status_no_healthy_api_base_available_overview),
                    errorMessage = viewModel.string(R.string.error_api_pool_empty),
                ),
            )
            return
        }
        uiState.value = current.copy(
            overviewState = current.overviewState.copy(
                isLoading = true,
                statusLine = viewModel.string(R.string.status_refreshing_profile_subscription),
                errorMessage = null,
            ),
        )
        // groupId and connectionState are captured before launch, so the job uses the values seen
        // when the refresh was requested.
        viewModel.viewModelScope.launch {
            refreshOverviewInternal(connectionState, groupId, force)
        }
    }

    /**
     * Loads the store section (wallet and plans) under the key "store".
     */
    fun refreshStore() {
        refreshSection("store", refreshStore, ViewStateUpdater(this, 0))
    }

    /**
     * Returns whether the subscription was applied, plus an error message. false with a null
     * message means there was no session or hub base to use.
     */
    suspend fun refreshSubscriptionViaHub(): Pair<Boolean, String?> {
        val session = ensureFreshSession(force = false) ?: return false to null
        val groupId = viewModel.currentState().apiHubBase ?: return false to null
        val connectionState = viewModel.bootstrapDelegate.hubClient
        return when (
            val result = viewModel.subscriptionRepository.loadDefaultViaHub(
                connectionState,
                groupId,
                session,
                false,
            )
        ) {
            is Success -> {
                val bytes = result.snapshot
                // A snapshot that yields no UI state is reported with the localized
                // YAML-unavailable message.
                val ui = buildSubscriptionUiState(bytes)
                if (ui == null) {
                    false to viewModel.string(R.string.error_subscription_yaml_not_available)
                } else {
                    // The VPN controller receives the new config before the UI state does.
                    publishSubscriptionConfig(ui)
                    val current = viewModel.currentState()
                    // The runtime access mode is recomputed from the selected mode and the new
                    // config.
                    viewModel.uiState.value = current.copy(
                        selectedRuntimeAccessMode = viewModel.runtimeSwitcher.modeFor(
                            current.selectedMode,
                            ui,
                            current.selectedRuntimeAccessMode,
                        ),
                        overviewState = current.overviewState.copy(
                            subscription = ui,
                        ),
                    )
                    true to null
                }
            }
            is SubscriptionNetworkFailure -> {
                false to result.message
            }
            is SubscriptionAuthFailure -> {
                false to result.message
            }
        }
    }

    /**
     * Loads the welfare section under the key "welfare".
     */
    fun refreshWelfare() {
        refreshSection("welfare", OverviewDelegateRefreshWelfare(this)::invoke, ViewStateUpdater(this, 1))
    }

    /**
     * Loads the whole panel overview at once (wallet, plans, welfare, notices and traffic logs, all
     * requests in flight together) and shows each section it brought.
     */
    fun refreshPanelOverview() {
        refreshSection("overview", { client, base, session -> viewModel.panelOverviewRepository.loadViaHub(session, base, client) }) { result ->
            for (target in intArrayOf(0, 1, 2, 4)) ViewStateUpdater(this, target).invoke(result)
        }
    }

    /**
     * Starts the load of one section unless one under that key still runs: launchSectionLoad
     * records the key, then LaunchSectionLoad loads with a fresh session, hands a success to apply,
     * reports a failure and frees the key, so a later call loads the section again.
     */
    fun refreshSection(key: String, load: suspend (ApiHubClient, String, AuthSession) -> PanelMarker, apply: (PanelMarker) -> Any?) =
        launchSectionLoad(key, { baseUrl -> launchSectionLoad(key, viewModel.bootstrapDelegate.hubClient, baseUrl, load) { apply(it) } }, {})

    /**
     * The daily check-in; the request and what it leaves in the welfare state are in
     * OverviewDelegateSubmitWelfareCheckIn.
     */
    suspend fun checkIn(apiHubBase: String) = OverviewDelegateSubmitWelfareCheckIn(this, apiHubBase)()

    /**
     * A rebate withdraw: type 1 moves it into the balance, type 2 pays it out to the saved account.
     */
    suspend fun withdraw(apiHubBase: String, type: Int, amount: String) = submitWelfareWithdraw(apiHubBase, type, amount)

    /**
     * Replaces the welfare part of the overview state with what transform makes of it.
     */
    fun updateWelfare(transform: (WelfareUiState) -> WelfareUiState) {
        val current = viewModel.currentState()
        viewModel.uiState.value = current.copy(
            overviewState = current.overviewState.copy(welfare = transform(current.overviewState.welfare)),
        )
    }

    /**
     * Starts the token refresh loop as the overview job, in place of one already running.
     */
    fun scheduleRefreshLoop() {
        cancelRefreshJob()
        viewModel.overviewJob = viewModel.viewModelScope.launch {
            OverviewDelegateScheduleRefreshLoop(this@OverviewDelegate)(this)
        }
    }

    /**
     * Clears the reference after cancelling, so a later cancel does nothing.
     */
    fun cancelRefreshJob() {
        viewModel.overviewJob?.cancel()
        viewModel.overviewJob = null
    }

    /**
     * Copies the service-relevant fields into VpnControllerManager's shared
     * subscriptionConfigState.
     */
    internal fun publishSubscriptionConfig(config: SubscriptionUiState) {
        VpnControllerManager.subscriptionConfigState.value = SubscriptionContext(
            hasConfig = config.hasConfig,
            profileKey = config.profileKey,
            concreteProxyNames = config.concreteProxyNames,
            preparedProxyGroups = config.preparedProxyGroups.map { it.name },
            concreteProxyCatalog = config.concreteProxyCatalog.mapValues { (_, proxy) -> proxy.server.orEmpty() },
            isNoSubscription = config.isNoSubscription,
        )
    }

    /**
     * Reads the cached state for the "default" profile on the IO dispatcher.
     */
    internal suspend fun readCachedSubscriptionUiState(): SubscriptionUiState? = withContext(Dispatchers.IO) {
        readCachedSubscriptionUiState("default")
    }

    /**
     * Builds the UI state on the IO dispatcher. A null snapshot is accepted and passed through to
     * the builder.
     */
    suspend fun buildSubscriptionUiState(selection: SubscriptionSnapshot?): SubscriptionUiState? = withContext(Dispatchers.IO) {
        selection?.let { buildSubscriptionUiStateFrom(it) }
    }

    /**
     * Suspend function value that passes the hub client, base and session straight to the panel
     * repository's store load and returns its MihomoStoreRefreshResult.
     */
    private val refreshStore: suspend (ApiHubClient, String, AuthSession) -> MihomoStoreRefreshResult =
        { apiHubClient, apiHubBase, session ->
            viewModel.panelOverviewRepository.loadStoreViaHubBody(session, apiHubBase, apiHubClient)
        }

    /**
     * Retries an overview refresh that failed in both phases a minute later; attempt counts the
     * failed refreshes in a row.
     */
    inner class RefreshRetry {
        var attempt = 0
        private var job: Job? = null

        fun schedule() {
            attempt++
            job?.cancel()
            job = viewModel.viewModelScope.launch {
                delay(60_000L)
                refreshOverview(force = false)
            }
        }
    }

    val refreshRetry = RefreshRetry()

    private fun refreshOverviewInternal(
        apiHubClient: ApiHubClient,
        apiHubBase: String,
        allowAuthRetry: Boolean
    ) {
        // Runs on viewModelScope, so the refresh is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            // With no session there is nothing to refresh, and the coroutine ends without touching
            // the UI state.
            val session = ensureFreshSession() ?: return@launch
            val cachedSubscription = readCachedSubscriptionUiState()
            // A cached subscription is published before any network call, so the mode and proxy
            // selection already work offline. The later network result overwrites it only on
            // success.
            if (cachedSubscription != null) {
                publishSubscriptionConfig(cachedSubscription)
                viewModel.uiState.value = viewModel.currentState().copy(
                    selectedMode = viewModel.runtimeSwitcher.resolveMode(
                        viewModel.currentState().selectedMode,
                        cachedSubscription,
                        viewModel.currentState().selectedSurfRuleGroupName
                    ),
                    overviewState = viewModel.currentState().overviewState.copy(
                        subscription = cachedSubscription,
                    )
                )
            }
            val usedCachedSubscription = cachedSubscription != null
            // coroutineScope waits for any child coroutines started by refreshNinjaV2 before the
            // triple is used, and a failure in one child cancels the others.
            val (refreshedSession, profileResult, storeResult) = coroutineScope {
                with(OverviewLoadBlock(this@OverviewDelegate, apiHubClient, apiHubBase, session)) { run() }
            }
            val currentSession = refreshedSession ?: session
            // When the refreshed session carries a different ninjaV2 than the one the store was
            // loaded with, the store result is reloaded with the new session. Otherwise the result
            // from the first call is used.
            val effectiveStoreResult = if (refreshedSession != null && refreshedSession.ninjaV2 != session.ninjaV2) {
                viewModel.subscriptionRepository.loadDefaultViaHub(
                    apiHubClient, apiHubBase, refreshedSession, false
                )
            } else {
                storeResult
            }

            // --- Phase 1: Account ---
            val accountOk: Boolean
            val accountNetworkError: String?
            when (val profile = profileResult) {
                is PanelProfileSuccess -> {
                    viewModel.uiState.value = viewModel.currentState().copy(
                        authState = viewModel.currentState().authState.copy(
                            profile = profile.profile, activeApiBase = apiHubBase
                        )
                    )
                    accountOk = true
                    accountNetworkError = null
                }

                is PanelNetworkFailureAlt -> {
                    accountOk = false
                    accountNetworkError = profile.message
                }

                is AuthFailureResult -> {
                    // Returning here skips the subscription phase. The run ends either in recovery
                    // or in an auth error that keeps the stored credentials.
                    val recovered = recoverFromAuthFailure(
                        currentSession, profile.message, allowAuthRetry
                    )
                    if (!recovered) {
                        setAuthError(profile.message, clearSession = false)
                    }
                    return@launch
                }

                else -> {
                    accountOk = false
                    accountNetworkError = null
                }
            }

            // --- Phase 2: Subscription Config ---
            val subscriptionOk: Boolean
            // Starts with the account error, so a profile network failure is still reported when
            // the subscription phase adds no error of its own.
            var subscriptionNetworkError = accountNetworkError
            when (val store = effectiveStoreResult) {
                is Success -> {
                    val subscriptionState = buildSubscriptionUiState(store.snapshot)
                    if (subscriptionState != null) {
                        publishSubscriptionConfig(subscriptionState)
                        viewModel.uiState.value = viewModel.currentState().copy(
                            selectedMode = viewModel.runtimeSwitcher.resolveMode(
                                viewModel.currentState().selectedMode,
                                subscriptionState,
                                viewModel.currentState().selectedSurfRuleGroupName
                            ),
                            overviewState = viewModel.currentState().overviewState.copy(
                                subscription = subscriptionState,
                            )
                        )
                        // While the VPN service is running, the new config is not reloaded and the
                        // user is asked to restart. When the service is stopped, the runtime
                        // delegate prepares it at once.
                        if (viewModel.currentState().runtimeState.isServiceActive) {
                            viewModel.uiState.value = viewModel.currentState().copy(
                                runtimeState = viewModel.currentState().runtimeState.copy(
                                    statusLine = viewModel.string(R.string.status_subscription_refreshed_restart_vpn)
                                )
                            )
                        } else {
                            viewModel.runtimeDelegate.prepareRuntimeConfig()
                        }
                        subscriptionOk = true
                    } else {
                        subscriptionOk = false
                        subscriptionNetworkError = viewModel.string(R.string.error_subscription_yaml_not_available)
                    }
                }

                is SubscriptionNetworkFailure -> {
                    subscriptionOk = false
                    // When a cached subscription is already on screen, the store's network message
                    // is not shown. The cached data stands in for it.
                    if (!usedCachedSubscription) {
                        subscriptionNetworkError = store.message
                    }
                }

                is SubscriptionAuthFailure -> {
                    val recovered = recoverFromAuthFailure(
                        currentSession, store.message, allowAuthRetry
                    )
                    if (!recovered) {
                        setAuthError(store.message, clearSession = false)
                    }
                    return@launch
                }
            }

            // The branches are checked in order. For example, a profile that loaded while the
            // store failed over a cached subscription matches the second branch. A failed profile
            // with a store that fetched afresh, not its cached fallback, falls through to the
            // subscriptionOk branch.
            val statusDetail = when {
                accountOk && subscriptionOk -> viewModel.string(R.string.status_overview_up_to_date)

                accountOk && usedCachedSubscription -> viewModel.string(R.string.status_overview_data_refreshed_using_cached_subscription)

                usedCachedSubscription && (!subscriptionOk || (effectiveStoreResult as Success).snapshot.usedCache) -> viewModel.string(R.string.status_overview_refresh_failed_using_cached_subscription)

                accountOk -> viewModel.string(R.string.status_overview_aux_data_refreshed_subscription_failed)

                subscriptionOk -> viewModel.string(R.string.status_subscription_refreshed_overview_data_partial)

                else -> viewModel.string(R.string.status_overview_refresh_failed)
            }

            // Show HTTP status codes as such and hide technical error details behind a generic message
            val overviewError = subscriptionNetworkError?.trim()?.takeUnless { it.isBlank() }?.let { detail ->
                val httpStatus = httpStatusRegex.find(detail)?.groupValues?.getOrNull(1)
                // If httpStatusRegex matches, only its first group is shown, after "HTTP ". Detail
                // that matches none of the technical or verbose patterns and has no arrow is shown
                // as it is. Anything else is replaced by the fixed generic message.
                when {
                    httpStatus != null -> "HTTP $httpStatus"
                    !technicalErrorRegex.containsMatchIn(detail) && !detail.contains(" -> ") &&
                        !detail.contains("->") && !verboseErrorRegex.containsMatchIn(detail) -> detail
                    else -> "网络连接失败，请稍后重试"
                }
            }
            // Clears isLoading and sets the status and error together in one state write.
            viewModel.uiState.value = viewModel.currentState().copy(
                overviewState = viewModel.currentState().overviewState.copy(
                    isLoading = false,
                    statusLine = statusDetail,
                    errorMessage = overviewError
                )
            )
            // A retry is scheduled only when both phases failed and an error message exists. If
            // either phase succeeded, the attempt counter is reset to zero.
            if (!accountOk && !subscriptionOk) {
                if (subscriptionNetworkError != null) {
                    refreshRetry.schedule()
                }
            } else {
                refreshRetry.attempt = 0
            }
        }
    }

    companion object {
        /** "HTTP 502" and the like: the status is shown as it is. */
        private val httpStatusRegex = Regex("HTTP\\s+(\\d{3})")

        /** Exception and socket wording that means nothing to a user. */
        private val technicalErrorRegex = Regex(
            "(?i)exception|timed? ?out|unable to resolve|failed to connect|connection (refused|reset)|ssl|certificate|socket|eof",
        )

        /** Raw bodies and stack lines: braces, brackets, or "at pkg.Class(". */
        private val verboseErrorRegex = Regex("[{}\\[\\]]|\\bat\\s+[\\w.$]+\\(")
    }
}
