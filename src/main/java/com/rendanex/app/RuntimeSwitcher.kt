/*
 * Works out what a runtime mode needs from the loaded subscription and the selections saved for a
 * profile: GLOBAL sends all traffic to one node, so it needs a node to send it to; RULE routes
 * through the subscription's main selector group; the built-in DNS server follows the built-in DNS
 * setting. A new subscription leaves the access mode (VPN or core only) as the user chose it.
 */
package com.rendanex.app

import com.rendanex.core.DnsConfigDefaults

class RuntimeSwitcher(private val viewModel: MainViewModel) {
    /** Nothing in a subscription decides the access mode, so the current one stays. */
    fun modeFor(
        mode: RuntimeMode,
        subscription: SubscriptionUiState,
        current: RuntimeAccessMode,
    ): RuntimeAccessMode = current

    /**
     * GLOBAL falls back to RULE when the subscription offers no node for it; any other mode stays.
     */
    fun resolveMode(
        mode: RuntimeMode,
        subscription: SubscriptionUiState,
        selectedGroupName: String?,
    ): RuntimeMode {
        val noGlobalNode = candidateNodes(subscription, emptyList()).isEmpty()
        return if (mode == RuntimeMode.GLOBAL && noGlobalNode) RuntimeMode.RULE else mode
    }

    /**
     * The group a mode switches nodes in: the GLOBAL group, the main selector for RULE, none for
     * DIRECT.
     */
    fun targetGroupName(subscription: SubscriptionUiState, mode: RuntimeMode): String? =
        when (mode) {
            RuntimeMode.GLOBAL -> subscription.preparedProxyGroups
                .firstOrNull { it.name.equals("GLOBAL", ignoreCase = true) }?.name
            RuntimeMode.DIRECT -> null
            else -> findMainSelector(subscription)?.name
        }

    /** The node saved for the RULE target group of the profile, when it is one GLOBAL can use. */
    fun rememberedRulePreferredNode(profileKey: String): String? {
        val subscription = viewModel.currentState().overviewState.subscription
        val group = targetGroupName(subscription, RuntimeMode.RULE) ?: return null
        return savedNode(profileKey, group, subscription)
    }

    /**
     * The built-in DNS server a mode asks the runtime for: none while built-in DNS is off, else the
     * first of the default nameservers the runtime config is written with.
     */
    fun builtinDnsServer(mode: RuntimeMode): String? {
        if (!viewModel.currentState().builtinDnsEnabled) return null
        return DnsConfigDefaults.defaultNameservers.firstOrNull() as String?
    }

    /** The node saved for GLOBAL in the profile, when the subscription still offers it. */
    fun globalPreferredNode(profileKey: String): String? =
        savedNode(profileKey, "GLOBAL", viewModel.currentState().overviewState.subscription)

    private fun savedNode(
        profileKey: String,
        group: String,
        subscription: SubscriptionUiState,
    ): String? {
        val saved = viewModel.selectionStore.loadSelections(profileKey.ifBlank { "default" })[group]
        return saved?.takeIf { it in candidateNodes(subscription, emptyList()) }
    }

    companion object {
        @JvmStatic
        fun builtinDnsServerFor(switcher: RuntimeSwitcher, mode: RuntimeMode): String? =
            switcher.builtinDnsServer(mode)

        @JvmStatic
        fun ruleTargetGroupName(
            switcher: RuntimeSwitcher,
            subscription: SubscriptionUiState,
            mode: RuntimeMode,
        ): String? = switcher.targetGroupName(subscription, mode)
    }
}
