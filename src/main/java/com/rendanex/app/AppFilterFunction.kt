/*
 * Wraps four one-argument behaviours in one function object: kind selects the behaviour, and
 * target supplies the object that behaviour casts to.
 */
package com.rendanex.app

class AppFilterFunction(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(newFilter: Any?): Any {
        // Kind 2 returns the same preferences instance when the mode already matches, otherwise a
        // copy; every kind other than 0 to 2 does the same for the DNS mode.
        return when (kind) {
            0 -> { val h = target as PackageManagerHolder; (newFilter as android.content.pm.ApplicationInfo).packageName != h.context.packageName }
            1 -> { val d = target as RuntimeDelegate; val pkg = newFilter as String; pkg == d.viewModel.app.packageName }
            2 -> { val mode = target as AppProxyMode; val p = newFilter as RuntimePreferences; if (p.appProxyMode != mode) p.copy(appProxyMode = mode) else p }
            else -> { val mode = target as DnsEnhancedMode; val p = newFilter as RuntimePreferences; if (p.dnsEnhancedMode != mode) p.copy(dnsEnhancedMode = mode) else p }
        }
    }

}
