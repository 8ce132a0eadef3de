/*
 * Reads and measures the running core's proxy groups through the runtime control provider, for the
 * controller delegate: syncControllerSelectors loads the selector groups into the controller state,
 * and measureGroupDelays starts the core's health check for one group and reads back the delays it
 * leaves on the group's options. The provider answers "groupsJson", a JSON list of
 * NativeProxyGroupSnapshot.
 */
package com.rendanex.app

import android.os.SystemClock
import com.google.gson.Gson
import com.rendanex.R
import com.rendanex.core.ErrorResult
import com.rendanex.core.GroupDelaySuccess
import com.rendanex.core.GroupListTypeToken
import com.rendanex.core.GroupParseFailure
import com.rendanex.core.GroupParseResult
import com.rendanex.core.GroupParseSuccess
import com.rendanex.core.MessageFailure
import com.rendanex.core.NinjaCoreBridge
import com.rendanex.core.NativeProxyGroupSnapshot
import com.rendanex.core.PreparedRuntime
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The groups as the core holds them now with the provider's message, or the message when it can't
 * answer. Raw delays keep an untested option's delay null rather than a placeholder.
 */
private fun queryRuntimeGroups(rawDelays: Boolean): GroupParseResult {
    val reply = VpnControllerManager.runtimeControlRepository
        .invokeControl(if (rawDelays) "queryProxyGroupsRawDelay" else "queryProxyGroups", emptyMap())
        ?: return GroupParseFailure("Runtime control provider is unavailable.")
    if (!reply.isSuccess()) return GroupParseFailure(reply.getString("message") ?: "Runtime proxy groups are unavailable.")
    val message = reply.getString("message").orEmpty()
    val json = reply.getString("groupsJson") ?: return GroupParseSuccess(message, emptyList<NativeProxyGroupSnapshot>())
    val groups = runCatching { Gson().fromJson<List<NativeProxyGroupSnapshot>>(json, GroupListTypeToken().type) }
        .getOrNull()
        ?: return GroupParseFailure("Runtime proxy groups could not be read.")
    return GroupParseSuccess(message, groups)
}

@Suppress("UNCHECKED_CAST")
private fun groupDelays(groupName: String): Map<String, Int>? =
    ((queryRuntimeGroups(rawDelays = true) as? GroupParseSuccess)?.groups as List<NativeProxyGroupSnapshot>?)
        ?.firstOrNull { it.name == groupName }
        ?.options
        ?.mapNotNull { option -> option.delayMs?.let { option.name to it } }
        ?.toMap(LinkedHashMap())

/**
 * The provider starts the check in the background and answers at once, so the delays are read
 * back every half second until they change from those held before the check, or five seconds pass.
 * An answer with no delay at all is a MessageFailure, which sends the caller to per-proxy probing.
 */
suspend fun PreparedRuntime.measureGroupDelays(groupName: String): ErrorResult = withContext(Dispatchers.IO) {
    val before = groupDelays(groupName)
    val started = VpnControllerManager.runtimeControlRepository
        .invokeControl("testGroupDelay", mapOf("groupName" to groupName))
        ?: return@withContext MessageFailure("Runtime control provider is unavailable.")
    if (!started.isSuccess()) {
        return@withContext MessageFailure(started.getString("message") ?: "Failed to test delay for group '$groupName'.")
    }
    val deadline = SystemClock.elapsedRealtime() + 5_000L
    var delays = before
    while (SystemClock.elapsedRealtime() < deadline) {
        delay(500L)
        delays = groupDelays(groupName)
        if (!delays.isNullOrEmpty() && delays != before) break
    }
    if (delays.isNullOrEmpty()) {
        MessageFailure(VpnControllerManager.appString(R.string.delay_label_timeout))
    } else {
        GroupDelaySuccess(groupName, "Delay test finished for group '$groupName'.", delays)
    }
}

/**
 * Replaces the controller state's groups with the core's current selector groups. Each option keeps
 * the delay state already known for its name, and an option whose test is still running stays
 * marked; a name new to the state takes the delay the core reports. testingKeys are the delay
 * targets still running, so testing stays on while any remains.
 */
suspend fun PreparedRuntime.syncControllerSelectors(
    delegate: ControllerDelegate,
    groups: List<ControllerProxyGroupUiState>,
    proxies: Map<String, ControllerProxyOptionUiState>,
    activeProxies: Map<String, ControllerProxyOptionUiState>,
    testingKeys: Set<String>,
) {
    delegate.warmUpService()
    val parsed = withContext(Dispatchers.IO) { queryRuntimeGroups(rawDelays = true) }
    if (parsed is GroupParseFailure) {
        VpnControllerManager.coreState.update {
            it.copy(
                isLoading = false,
                statusLine = VpnControllerManager.appString(R.string.status_controller_selectors_unavailable),
                errorMessage = parsed.message,
            )
        }
        return
    }
    parsed as GroupParseSuccess
    @Suppress("UNCHECKED_CAST")
    val loaded = (parsed.groups as List<NativeProxyGroupSnapshot>).map { group ->
        ControllerProxyGroupUiState(
            name = group.name,
            type = group.type,
            // A group the core reports without a choice keeps the one shown before.
            current = group.current ?: groups.firstOrNull { it.name == group.name }?.current,
            options = group.options.map { option ->
                val known = activeProxies[option.name] ?: proxies[option.name]
                // The core's placeholder for a failed or untested option (65535) is no delay to show.
                known ?: ControllerProxyOptionUiState(name = option.name, delayMs = option.delayMs?.let { NinjaCoreBridge.fromCode(it) })
            },
        )
    }
    VpnControllerManager.coreState.update {
        it.copy(
            isLoading = false,
            isDelayTesting = testingKeys.isNotEmpty(),
            activeDelayTargets = testingKeys,
            statusLine = parsed.message.ifEmpty { it.statusLine },
            controllerAddress = controllerAddress,
            groups = loaded,
            errorMessage = null,
        )
    }
}
