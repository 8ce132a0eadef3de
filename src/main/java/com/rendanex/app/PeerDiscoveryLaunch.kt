package com.rendanex.app

import com.rendanex.bootstrap.GatewayEntry
import com.rendanex.bootstrap.HubRegistry
import com.rendanex.bootstrap.PeerDiscovery
import com.rendanex.bootstrap.PrivateRootTrust
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * Asks the primary hub and then every other known hub for its peer list, merges the
 * reported gateways into the stored hub lists and finally drops stored hubs that no
 * response mentioned any more.
 *
 * Self-signed entries are moved out of hubAddresses into the self-signed list and the
 * in-memory allowlist of [PrivateRootTrust] is reseeded from it.
 */
internal suspend fun BootstrapDelegate.runPeerDiscovery(primaryHub: String) {
    delay(3000)
    // Entry lists of every non-empty discovery response.
    val allEntries = mutableListOf<List<GatewayEntry>>()
    // Entry lists of the authoritative responses only.
    val authoritativeEntries = mutableListOf<List<GatewayEntry>>()

    fun record(discovery: PeerDiscovery?) {
        if (discovery == null) return
        val authoritative = discovery.authoritative
        val entries = discovery.entries.filterIsInstance<GatewayEntry>()
        if (entries.isEmpty()) return
        allEntries.add(entries)
        if (authoritative) authoritativeEntries.add(entries)

        val appPrefs = viewModel.appPreferences
        val existingSelfSigned = appPrefs.getSelfSignedHubAddresses()
        val selfSignedBases = entries.filter { it.selfSigned }.map { it.apiBase }
        // A non-authoritative response may not move a host out of the self-signed list.
        val plainBases = entries.filter { !it.selfSigned }.map { it.apiBase }
            .filter { authoritative || it !in existingSelfSigned }

        if (selfSignedBases.isNotEmpty()) {
            // Clear these hosts from hubAddresses so they are not stored in both lists.
            appPrefs.removeHubAddresses(selfSignedBases)
            val selfSigned = appPrefs.getSelfSignedHubAddresses().toMutableSet()
            selfSigned.addAll(
                selfSignedBases.map { it.trim().trim('/') }.filter { it.isNotBlank() }
            )
            appPrefs.preferences.edit().putStringSet("self_signed_hub_addresses", selfSigned).apply()
            // Seed the in-memory allowlist from the persisted list.
            PrivateRootTrust.setPrivateHosts(appPrefs.getSelfSignedHubAddresses())
        }

        if (plainBases.isNotEmpty()) {
            if (authoritative) {
                appPrefs.removeSelfSignedHubAddresses(plainBases)
            }
            appPrefs.addHubAddresses(plainBases)
        }

        val names = LinkedHashMap(viewModel.currentState().hubPeerRegions)
        for (entry in entries) {
            if (entry.name.isNotBlank()) {
                names[entry.apiBase] = entry.name
            }
        }
        viewModel.uiState.value = viewModel.currentState().copy(hubPeerRegions = names)
    }

    record(runCatching { hubClient.discoverPeers(primaryHub) }.getOrNull())

    val primaryNorm = primaryHub.trim('/')
    val otherHubs = collectHubCandidates()
        .filter { it.trim('/') != primaryNorm }

    if (otherHubs.isNotEmpty()) {
        // Query the remaining hubs in parallel; a failing hub just yields null.
        val results = coroutineScope {
            otherHubs.map { hub ->
                async { runCatching { hubClient.discoverPeers(hub) }.getOrNull() }
            }.awaitAll()
        }
        for (discovery in results) {
            record(discovery)
        }
    }

    val appPrefs = viewModel.appPreferences
    var changed = false

    // Drop stored hubs that no response reported, keeping the primary hub.
    if (allEntries.any { it.isNotEmpty() }) {
        val reported = allEntries.flatten().map { it.apiBase.trim('/') }.toSet()
        val stale = appPrefs.getHubAddresses().filter {
            val norm = it.trim('/')
            norm != primaryNorm && norm !in reported
        }
        if (stale.isNotEmpty()) {
            appPrefs.removeHubAddresses(stale)
            changed = true
        }
    }

    // Drop stored self-signed hubs that no authoritative response reported as self-signed.
    if (authoritativeEntries.any { it.isNotEmpty() }) {
        val reportedSelfSigned = authoritativeEntries.flatten()
            .filter { it.selfSigned }
            .map { it.apiBase.trim('/') }
            .toSet()
        val stale = appPrefs.getSelfSignedHubAddresses().filter {
            val norm = it.trim('/')
            norm != primaryNorm && norm !in reportedSelfSigned
        }
        if (stale.isNotEmpty()) {
            appPrefs.removeSelfSignedHubAddresses(stale)
            changed = true
        }
    }

    // After the pruning, so a self-signed hub that left the store leaves the known hubs too.
    promoteSelfSignedPeers()

    if (changed) {
        viewModel.uiState.value = viewModel.currentState().copy(hubAddresses = collectHubCandidates())
    }
}

/**
 * The self-signed peers that discovery stored become the registry's known hubs, as bootstrapHubs
 * does with the stored list, and the trust list is seeded from the same set.
 */
private fun BootstrapDelegate.promoteSelfSignedPeers() {
    val selfSigned = viewModel.appPreferences.getSelfSignedHubAddresses()
    PrivateRootTrust.setPrivateHosts(selfSigned)
    HubRegistry.update(selfSigned)
}
