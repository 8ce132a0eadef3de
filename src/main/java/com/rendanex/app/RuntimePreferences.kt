package com.rendanex.app

/**
 * User-chosen runtime options: notification, LAN and bypass behaviour, DNS handling
 * and which apps are routed through the proxy.
 */
data class RuntimePreferences(
    val showTrafficInNotification: Boolean = true,
    val allowLanAccess: Boolean = false,
    val allowBypass: Boolean = true,
    val useSystemProxy: Boolean = true,
    val bypassPrivateNetwork: Boolean = false,
    val dnsEnhancedMode: DnsEnhancedMode = DnsEnhancedMode.Keep,
    val dnsHijackEnabled: Boolean = false,
    val strictRouteEnabled: Boolean = false,
    val storeFakeIp: Boolean = true,
    val preResolveNodes: Boolean = false,
    val builtinDns: Boolean = true,
    val dnsLeakGuard: Boolean = false,
    val appProxyMode: AppProxyMode = AppProxyMode.AllApps,
    val selectedPackages: Set<String> = emptySet()
)
