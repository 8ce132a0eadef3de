/*
 * Returns a copy of the preferences with one flag set to enabled: mode 0 DNS leak guard, 1
 * pre-resolve nodes, 2 built-in DNS, any other value LAN access (the kinds MainViewModel's toggles
 * pass).
 */
package com.rendanex.app

class RuntimePreferenceSetter(
    private val enabled: Boolean,
    private val mode: Int,
) : (RuntimePreferences) -> RuntimePreferences {
    override fun invoke(preferences: RuntimePreferences): RuntimePreferences {
        val p = preferences
        return when (mode) {
            0 -> p.copy(dnsLeakGuard = enabled)
            1 -> p.copy(preResolveNodes = enabled)
            2 -> p.copy(builtinDns = enabled)
            else -> p.copy(allowLanAccess = enabled)
        }
    }
}
