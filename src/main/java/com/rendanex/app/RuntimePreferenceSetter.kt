/*
 * Returns a copy of the preferences with one flag set to enabled: mode 0 LAN, 1 Ethernet, 2 VPN,
 * any other value autoStart.
 */
package com.rendanex.app

class RuntimePreferenceSetter(
    private val enabled: Boolean,
    private val mode: Int,
) : (RuntimePreferences) -> RuntimePreferences {
    override fun invoke(preferences: RuntimePreferences): RuntimePreferences {
        val p = preferences
        return when (mode) {
            0 -> p.copy(allowLan = enabled)
            1 -> p.copy(allowEthernet = enabled)
            2 -> p.copy(allowVpn = enabled)
            else -> p.copy(autoStart = enabled)
        }
    }
}
