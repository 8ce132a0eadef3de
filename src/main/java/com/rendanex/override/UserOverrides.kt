/*
 * Holds all user overrides for a subscription-generated config in one immutable value, along with
 * shared option lists and a check for whether any override takes effect.
 */
package com.rendanex.override

/**
 * 用户对订阅生成的完整覆盖配置 — 7 个维度。
 * - rules:自定义规则
 * - proxyGroups:自定义策略组
 * - proxyNodes:自定义节点
 * - ruleProviders:自定义 rule-provider
 * - mergeConfig:原始 YAML 合并配置
 * - dnsOverride:DNS 覆写
 * - snifferEnabled:sniffer 开关
 */
data class UserOverrides(
    val rules: List<OverrideRule> = emptyList(),
    val proxyGroups: List<OverrideProxyGroup> = emptyList(),
    val proxyNodes: List<OverrideProxyNode> = emptyList(),
    val ruleProviders: List<OverrideRuleProvider> = emptyList(),
    val mergeConfig: String = "",
    val dnsOverride: OverrideDns? = null,
    val snifferEnabled: Boolean = false,
) {
    companion object {
        /**
         * OverrideRule's default type, DOMAIN-SUFFIX, is one of these values.
         */
        val RULE_TYPES = listOf(
            "DOMAIN", "DOMAIN-SUFFIX", "DOMAIN-KEYWORD",
            "IP-CIDR", "IP-CIDR6", "GEOIP",
            "DST-PORT", "SRC-PORT",
            "PROCESS-NAME", "RULE-SET", "MATCH",
        )
        val GROUP_TYPES = listOf("select", "url-test", "fallback", "load-balance")
        /**
         * These match the options noted on OverrideRuleProvider's behavior and format fields.
         */
        val RULE_PROVIDER_BEHAVIORS = listOf("domain", "ipcidr", "classical")
        val RULE_PROVIDER_FORMATS = listOf("yaml", "text", "mrs")
        val DNS_ENHANCED_MODES = listOf("", "fake-ip", "redir-host")
    }

    /**
     * Only enabled entries count, so a list of disabled rules alone gives false; a whitespace-only
     * mergeConfig or a dnsOverride without enable true also counts as nothing.
     */
    fun hasAnything(): Boolean =
        rules.any { it.enabled } ||
            proxyGroups.any { it.enabled } ||
            proxyNodes.any { it.enabled } ||
            ruleProviders.any { it.enabled } ||
            mergeConfig.isNotBlank() ||
            (dnsOverride?.enable == true) ||
            snifferEnabled
}
