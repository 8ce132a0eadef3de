/*
 * Picks a working API hub at startup and keeps it working afterwards. Candidate URLs come from the
 * app preferences' hub lists, a saved base or a built-in list; they are probed in parallel, and the
 * first one to answer becomes apiHubBase in the UI state. The cached auth session is then restored,
 * the version is checked and peer discovery starts. Per-hub failure counts in the app preferences
 * prune hubs that keep failing, and a call counter drives failover while logged in.
 */
package com.rendanex.app

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.rendanex.R
import com.rendanex.app.bootstrapAfterConnect as bootstrapOnceConnected
import com.rendanex.auth.LoginSuccess
import com.rendanex.auth.StoredAuthState
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.HubRegistry
import com.rendanex.bootstrap.HubSuccess
import com.rendanex.bootstrap.NinjaHttpClient
import com.rendanex.v2.ui.screen.getStringOrEmpty
import com.rendanex.v2.ui.screen.isMustUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 启动引导 + hub 生命周期(选主 / 版本 / 容灾)。
 */
class BootstrapDelegate(val viewModel: MainViewModel) {
    private val s = viewModel
    /**
     * Version checks go through hubClient, while probing and pinging use the separate probeClient.
     */
    val hubClient = ApiHubClient(null, HubFailureListener(this), 3)
    private val probeClient = ApiHubClient(NinjaHttpClient(4), null, 6)
    /**
     * Built-in hubs, used only when the stored candidates, and in bootstrapHubs also the saved
     * api_hub_base, give nothing.
     */
    private val hubUrls = listOf(
        "https://gateway.example",
        "https://203.0.113.10",
        "https://203.0.113.11",
        "https://203.0.113.12",
    )
    /**
     * Counts attemptHubFailover calls while logged in. It is reset on every third call and on each
     * successful login.
     */
    var consecutiveFailures = 0

    fun checkVersion(hub: String) {
        s.viewModelScope.launch {
            // The reply becomes versionCheckResult, whose mustUpdate puts the forced-update stage
            // before sign-in; a failed check blocks nothing.
            val reply = hubClient.checkVersion(hub) as? HubSuccess ?: return@launch
            val data = reply.payload.data
            val downloads = ArrayList<VersionDownloadSource>()
            (data.get("downloads") as? JsonArray)?.forEach { item ->
                (item as? JsonObject)?.let { downloads.add(VersionDownloadSource(it.getStringOrEmpty("label"), it.getStringOrEmpty("url"))) }
            }
            s.uiState.value = s.currentState().copy(
                versionCheckResult = VersionCheckUiState(
                    data.isMustUpdate(),
                    data.getStringOrEmpty("latest_version_name"),
                    data.getStringOrEmpty("changelog"),
                    downloads,
                ),
            )
        }
    }

    fun launchPeerDiscovery(hub: String) {
        s.viewModelScope.launch {
            runPeerDiscovery(hub)
        }
    }

    /**
     * Pings the candidates one after another on the IO dispatcher and resets the count of each hub
     * that answers. It then publishes the reachable count and the candidate set, re-read after
     * failures may have pruned it. Example: four hubs with one reachable give reachableHubCount 1
     * and one recorded failure for each of the other three. If none answer, no count changes.
     */
    private suspend fun refreshHubCountFromPings() {
        val s = this.s
        val hubs = collectHubCandidates()
        val results = withContext(Dispatchers.IO) {
            hubs.map { hub -> hub to probeClient.ping(hub) }
        }
        // 至少有一个 hub 可达时才把不可达的记为失败
        val anyReachable = results.any { it.second }
        for ((hub, reachable) in results) {
            if (reachable) {
                s.appPreferences.setHubFailure(0, hub)
                continue
            }
            if (anyReachable) {
                recordHubFailure(hub)
            }
        }
        val current = s.currentState()
        s.uiState.value = current.copy(
            hubAvailableCount = results.count { it.second },
            hubAddresses = collectHubCandidates(),
        )
    }

    fun retryHubConnection() {
        val s = this.s
        // Retries only while no hub is chosen and the user is logged out. A null selection here
        // ends the attempt with no further retry.
        if (s.currentState().apiHubBase != null || s.currentState().authState.hasSession) {
            return
        }
        var candidates: Set<String> = collectHubCandidates()
        if (candidates.isEmpty()) {
            candidates = hubUrls.toSet()
        }
        s.viewModelScope.launch {
            // Connects to the first hub that answers, or tries again five seconds on.
            retryHubConnectionAttempt(candidates)
        }
    }

    /**
     * Trims spaces and trailing slashes and drops blanks and duplicates. It then probes every hub
     * at once and returns the first non-null result. It returns null if the list is empty, every
     * probe fails or 12 seconds pass.
     */
    suspend fun selectFirstAvailableHub(hubs: List<String>): HubSelection? {
        val candidates = hubs.map { it.trim().trimEnd('/') }.filterNot { it.isBlank() }.distinct()
        if (candidates.isEmpty()) {
            return null
        }
        // The capacity equals the probe count, so a probe's send never waits for the receiver.
        val results = Channel<Pair<String, HubSelection?>>(candidates.size)
        val attempts = candidates.map { hub ->
            s.viewModelScope.launch(Dispatchers.IO) {
                results.send(hub to probeClient.probe(hub))
            }
        }
        var received = 0
        var selected: HubSelection? = null
        val failed = ArrayList<String>()
        withTimeoutOrNull(12000L) {
            while (received < candidates.size) {
                // Results arrive in completion order. Example: for A, B, C where B fails first and
                // A then succeeds, A wins, B is marked failed and C's result is never read.
                val (hub, selection) = results.receive()
                received++
                if (selection != null) {
                    selected = selection
                    return@withTimeoutOrNull true
                }
                failed.add(hub)
            }
            false
        }
        attempts.forEach { it.cancel() }
        results.close()
        val selection = selected
        if (selection != null) {
            // 选出可用 hub 后才记录其余候选的失败
            failed.forEach { recordHubFailure(it) }
        }
        return selection
    }

    /**
     * Stores a non-blank merchant keyword, resets the failover counter and puts the session into
     * the auth state, with the result's apiBase kept there. It then starts the refresh loop and the
     * panel overview's load (wallet, plans, welfare, notices, traffic logs). Only a user-initiated
     * login also refreshes the overview at once.
     */
    fun onAuthenticated(result: LoginSuccess, userAction: Boolean) {
        val s = this.s
        val overview = s.overviewDelegate
        val merchantKeyword = result.session.merchantKeyword
        if (!merchantKeyword.isBlank()) {
            s.appPreferences.setMerchantKeyword(merchantKeyword)
        }
        consecutiveFailures = 0
        s.uiState.value = s.currentState().copy(
            authState = s.currentState().authState.copy(
                isBusy = false,
                statusLine = s.string(R.string.status_authentication_succeeded),
                session = result.session,
                profile = result.profile,
                activeApiBase = result.apiBase,
                sessionExpired = false,
            ),
        )
        overview.scheduleRefreshLoop()
        overview.refreshPanelOverview()
        if (userAction) overview.refreshOverview(true)
    }

    /**
     * Resolves an API route once connected and none is chosen: the hubs are bootstrapped once the
     * connectivity probe passes.
     */
    suspend fun resolveApiRoute() = viewModel.bootstrapOnceConnected()

    /**
     * Candidates come from three tiers: stored primary and backup hubs, else the saved
     * api_hub_base promoted to a primary hub, else the built-in list.
     */
    fun bootstrapHubs(showLoading: Boolean) {
        val s = this.s
        val hubStore = s.appPreferences
        HubRegistry.update(hubStore.getSelfSignedHubAddresses())
        var candidates: Set<String> = collectHubCandidates()
        if (candidates.isEmpty()) {
            // 无候选时回退到单独保存的 api_hub_base
            val savedBase = hubStore.preferences.getString("api_hub_base", null)?.trim()?.takeIf { !it.isBlank() }
            if (savedBase != null) {
                hubStore.addHubAddresses(listOf(savedBase))
                candidates = collectHubCandidates()
            }
        }
        if (candidates.isEmpty()) {
            candidates = hubUrls.toSet()
        }
        if (showLoading) {
            s.uiState.value = s.currentState().copy(isLoading = true)
        }
        // The cached state is read only when loading is shown. A refresh expiry still in the
        // future starts the home-gate check.
        val cachedState = if (showLoading) s.authRepository.tokenStore.loadAuthState() else null
        val homeGate = if (cachedState != null &&
            cachedState.session.refreshExpireAtMs > System.currentTimeMillis()
        ) {
            startHomeGate(cachedState)
        } else {
            null
        }
        s.viewModelScope.launch {
            // Probing waits until the home-gate check, if one was started, has finished.
            homeGate?.join()
            val selection = selectFirstAvailableHub(candidates.toList())
            // A null hubBase here is one of the conditions retryHubConnection needs before it will
            // act.
            s.uiState.value = s.currentState().copy(isLoading = false, apiHubBase = selection?.hubBase)
            if (selection == null) {
                retryHubConnection()
                return@launch
            }
            // Must follow the hubBase update, because hydrateSessionStateFromCache returns early
            // without one.
            hydrateSessionStateFromCache()
            checkVersion(selection.hubBase)
            launchPeerDiscovery(selection.hubBase)
        }
    }

    private fun startHomeGate(state: StoredAuthState): Job {
        return s.viewModelScope.launch {
            launchStartupHomeGate(state)
        }
    }

    /**
     * Restores the stored session if its merchant keyword matches the configured one. With no
     * configured keyword, hubBase stands in, and then any stored session is accepted and its
     * keyword adopted. An expired refresh deadline deletes the stored state instead.
     */
    fun hydrateSessionStateFromCache() {
        val s = this.s
        val overview = s.overviewDelegate
        val hubStore = s.appPreferences
        val authRepository = s.authRepository
        val hubBase = s.currentState().apiHubBase ?: return
        val merchantKeyword = hubStore.loadSession().merchantKeyword.takeIf { !it.isBlank() } ?: hubBase
        var state = authRepository.tokenStore.loadAuthState()?.takeIf { it.session.merchantKeyword == merchantKeyword }
        if (state == null && merchantKeyword == hubBase) {
            val stored = authRepository.tokenStore.loadAuthState()
            if (stored != null) {
                hubStore.setMerchantKeyword(stored.session.merchantKeyword)
                state = stored
            }
        }
        if (state == null) {
            return
        }
        if (state.session.refreshExpireAtMs <= System.currentTimeMillis()) {
            authRepository.tokenStore.prefs.edit().remove("stored_auth_state").apply()
            return
        }
        val current = s.currentState()
        s.uiState.value = current.copy(
            authState = s.currentState().authState.copy(
                statusLine = s.string(R.string.status_restored_auth_session),
                session = state.session,
                profile = state.profile,
                activeApiBase = hubBase,
                sessionExpired = state.sessionExpired,
            ),
        )
        overview.scheduleRefreshLoop()
        // Session refresh and hub pinging run as separate coroutines, so neither waits for the
        // other.
        s.viewModelScope.launch {
            overview.ensureFreshSession()
        }
        s.viewModelScope.launch {
            refreshHubCountFromPings()
        }
    }

    /**
     * Primary hubs come first. Only exact duplicates are dropped, so two URLs that differ by a
     * trailing slash both stay.
     */
    fun collectHubCandidates(): LinkedHashSet<String> {
        val hubStore = s.appPreferences
        return LinkedHashSet<String>().apply {
            addAll(hubStore.getHubAddresses())
            addAll(hubStore.getSelfSignedHubAddresses())
        }
    }

    /**
     * Example: calls one and two only raise the counter. The third resets it to 0 and, if a
     * hubBase is set, probes the other candidates (ignoring trailing slashes when excluding the
     * current one). On success it switches hubBase without peer discovery.
     */
    fun attemptHubFailover() {
        val s = this.s
        if (!s.currentState().authState.hasSession) {
            return
        }
        consecutiveFailures++
        if (consecutiveFailures < 3) {
            return
        }
        consecutiveFailures = 0
        val hubBase = s.currentState().apiHubBase ?: return
        val others = collectHubCandidates().filter { it.trimEnd('/') != hubBase.trimEnd('/') }
        if (others.isEmpty()) {
            return
        }
        s.viewModelScope.launch {
            val selection = selectFirstAvailableHub(others) ?: return@launch
            s.uiState.value = s.currentState().copy(apiHubBase = selection.hubBase)
            checkVersion(selection.hubBase)
        }
    }

    /**
     * Adds one to the hub's stored count. On reaching 3, the hub is removed from the backup list
     * if it is there, or else from the primary list, and its count is reset to 0. Example: a
     * stored 2 becomes 3 and the hub is dropped. The hub in use is never removed, so its count
     * keeps rising.
     */
    fun recordHubFailure(hub: String) {
        val s = this.s
        val hubStore = s.appPreferences
        val failures = hubStore.preferences.getInt(AppPreferences.hubFailureKey(hub), 0) + 1
        if (failures >= 3) {
            val current = s.currentState().apiHubBase
            // 当前使用中的 hub 不移除
            if (hub.trimEnd('/') != current?.trimEnd('/')) {
                val normalized = hub.trim().trimEnd('/')
                if (hubStore.getSelfSignedHubAddresses().contains(normalized)) {
                    hubStore.removeSelfSignedHubAddresses(listOf(normalized))
                } else {
                    hubStore.removeHubAddresses(listOf(normalized))
                }
                hubStore.setHubFailure(0, hub)
                return
            }
        }
        hubStore.setHubFailure(failures, hub)
    }
}
