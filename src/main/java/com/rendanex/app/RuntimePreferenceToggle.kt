/*
 * Returns a copy of the preferences with one flag inverted: key 0 strict route, 1 bypass, 2
 * private-network bypass, any other value storeFakeIp.
 */
package com.rendanex.app

class RuntimePreferenceToggle(
    private val key: Int
) : (RuntimePreferences) -> RuntimePreferences {
    @Suppress("LongMethod")
    override fun invoke(s: RuntimePreferences): RuntimePreferences {
        return when (key) {
            0 -> s.copy(strictRouteEnabled = !s.strictRouteEnabled)
            1 -> s.copy(allowBypass = !s.allowBypass)
            2 -> s.copy(bypassPrivateNetwork = !s.bypassPrivateNetwork)
            else -> s.copy(storeFakeIp = !s.storeFakeIp)
        }
    }
}
