/*
 * Gathers helpers around the VPN runtime: formatting traffic rates for the notification, probing
 * and resolving host:port addresses, finding the underlying network interface, opening
 * battery-optimisation screens, and starting the VPN or core service. prepareVpnIntent and
 * launchRuntime both end in ServiceLauncher.start. prepareVpnIntent first checks for system VPN
 * consent, and if consent is missing it returns the consent intent instead of starting anything.
 * The state field is one RuntimeVpnState instance shared by every caller of this object.
 */
package com.rendanex.vpn

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.VpnService
import android.os.PowerManager
import android.provider.Settings
import com.rendanex.R
import com.rendanex.app.RuntimeAccessMode
import com.rendanex.app.RuntimeMode
import com.rendanex.core.CoreTrafficSnapshot
import launcher.ServiceLauncher
import logging.AppLogger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

/**
 * VPN 相关公共工具函数。
 */
object RuntimeVpnUtils {

    val state = RuntimeVpnState()

    // ── 格式化工具 ────────────────────────────────────────────

    fun buildTrafficNotificationText(service: Service, snapshot: CoreTrafficSnapshot?): String? {
        // Both rates must be present; a null snapshot or a missing upload or download figure
        // yields null rather than partial text.
        val upload = snapshot?.currentUploadBytes ?: return null
        val download = snapshot.currentDownloadBytes ?: return null
        return service.getString(
            R.string.format_notification_traffic,
            formatSpeed(upload),
            formatSpeed(download),
        )
    }

    /**
     * Picks the largest unit the magnitude reaches in steps of 1024: 1536 gives "2 KB/s", since no
     * decimals are shown below MB, and 3145728 gives "3.0 MB/s"; abs drops the sign of negative
     * input.
     */
    fun formatSpeed(bps: Long): String {
        val value = kotlin.math.abs(bps.toDouble())
        return when {
            value >= 1024.0 * 1024.0 -> String.format("%.1f MB/s", value / 1024.0 / 1024.0)
            value >= 1024.0 -> String.format("%.0f KB/s", value / 1024.0)
            else -> String.format("%.0f B/s", value)
        }
    }

    // ── 地址解析工具 ──────────────────────────────────────────

    fun isReachable(address: String?): String? {
        if (address == null) return null
        val host = address.substringBefore(':').trim()
        if (host.isBlank()) return null
        val port = address.substringAfter(':', "").toIntOrNull() ?: return null
        // Timeouts, refused connections and out-of-range ports all land in runCatching and count
        // as unreachable; use closes the socket either way, and the call blocks the calling thread
        // for up to the timeout.
        val reachable = runCatching {
            Socket().use { it.connect(InetSocketAddress(host, port), 250) }
        }.isSuccess
        return if (reachable) address else null
    }

    fun resolveSocketAddress(address: String): InetSocketAddress {
        // The URL parse splits host from port, so the address needs an explicit port: URL reports
        // -1 without one and InetSocketAddress rejects it; getByName may block on a DNS lookup.
        val result = URL("https://$address")
        return InetSocketAddress(InetAddress.getByName(result.host), result.port)
    }

    // ── 网络工具 ──────────────────────────────────────────────

    fun getActiveNetworkInterfaceName(context: Context): String? {
        // Any exception from the connectivity service becomes null, and the inner return null
        // exits the whole function when the service is unavailable.
        return runCatching {
            val connectivityManager =
                context.getSystemService(ConnectivityManager::class.java) ?: return null

            val activeNetwork = connectivityManager.activeNetwork

            // Puts the active network first and then every other network once, so the active one
            // wins whenever it qualifies.
            val networks = buildList {
                activeNetwork?.let(::add)
                connectivityManager.allNetworks.forEach { network ->
                    if (network != activeNetwork) {
                        add(network)
                    }
                }
            }

            networks.firstNotNullOfOrNull { network ->
                val capabilities = runCatching {
                    connectivityManager.getNetworkCapabilities(network)
                }.getOrNull()
                if (capabilities == null) {
                    return@firstNotNullOfOrNull null
                }
                // Networks without internet capability and VPN transports are skipped, so the
                // result names an underlying interface rather than a tunnel.
                if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                ) {
                    return@firstNotNullOfOrNull null
                }

                val interfaceName = runCatching {
                    connectivityManager.getLinkProperties(network)
                        ?.interfaceName
                        ?.trim()
                        ?.takeIf { name -> name.isNotBlank() }
                }.getOrNull()

                // The first non-blank trimmed name ends the search; if no network qualifies, the
                // function returns null.
                interfaceName
            }
        }.getOrNull()
    }

    // ── 电池优化工具 ──────────────────────────────────────────

    fun requestIgnoreBatteryOptimizations(context: Context): Boolean {
        val intent = Intent(
            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
            Uri.parse("package:${context.packageName}"),
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // True only means the activity was launched; a missing handler or a refused start yields
        // false.
        return runCatching { context.startActivity(intent) }.isSuccess
    }

    fun openBatteryOptimizationSettings(context: Context): Boolean {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Opens the general settings list instead of a per-package request; the result again
        // reports only whether the launch threw.
        return runCatching { context.startActivity(intent) }.isSuccess
    }

    // ── VPN 准备工具 ──────────────────────────────────────────

    fun prepareVpnIntent(
        context: Context,
        accessMode: RuntimeAccessMode,
        mode: RuntimeMode,
    ): Intent? {
        val powerManager = context.getSystemService(PowerManager::class.java)
        powerManager?.isIgnoringBatteryOptimizations(context.packageName)
        when (accessMode) {
            RuntimeAccessMode.Vpn -> {
                // Prepare through the package owning this uid when the app's own package is not listed for it.
                var prepareContext: Context = context.applicationContext
                val uidPackages = prepareContext.packageManager
                    .getPackagesForUid(android.os.Process.myUid())
                    ?.toList()
                    ?: emptyList()
                // If the uid's packages do not include this package name, the first listed package
                // is used; if its context cannot be created, the application context stays.
                if (uidPackages.isNotEmpty() && !uidPackages.contains(prepareContext.packageName)) {
                    val ownerPackage = uidPackages.first()
                    prepareContext = runCatching { prepareContext.createPackageContext(ownerPackage, 0) }
                        .getOrDefault(prepareContext)
                }
                // A SecurityException is rethrown with a fixed message and the original as its
                // cause, so callers can tell this case apart; other errors propagate unchanged.
                val prepareIntent = runCatching {
                    VpnService.prepare(prepareContext)
                }.getOrElse { error ->
                    if (error is SecurityException) {
                        throw SecurityException("vpn_prepare_package_uid_mismatch", error)
                    }
                    throw error
                }
                // A non-null intent means VPN consent is not yet granted; it goes back to the
                // caller to launch and no service starts.
                if (prepareIntent != null) {
                    return prepareIntent
                }
                // With consent already held, the VPN service starts under the "default" profile
                // key and the function returns null.
                val serviceIntent = VpnIntentFactory.createVpnStartIntent(context, mode, "default")
                ServiceLauncher.start(context, serviceIntent)
            }

            // Core-only access needs no VPN consent and starts the core service directly.
            RuntimeAccessMode.CoreOnly -> {
                val serviceIntent = CoreIntentFactory.createCoreStartIntent(context, mode, "default")
                ServiceLauncher.start(context, serviceIntent)
            }

            else -> {
                // Any other access mode only logs and starts nothing.
                AppLogger.onUnhandledAccessMode()
            }
        }
        return null
    }

    // ── 运行时启动工具 ────────────────────────────────────────

    fun launchRuntime(
        service: Service,
        snapshot: VpnServiceSnapshot,
        serviceName: String,
        createIntent: (RuntimeMode, String) -> Intent,
    ) {
        if (!snapshot.isServiceActive) return
        // An absent or unknown mode name falls back to RULE; for example "FOO" makes valueOf
        // throw, and RULE is used.
        val mode = snapshot.modeName
            ?.let { name -> runCatching { RuntimeMode.valueOf(name) }.getOrNull() }
            ?: RuntimeMode.RULE
        val profileKey = snapshot.profileKey?.takeIf { it.isNotBlank() }
            ?: "default"
        // The caller's factory builds the intent; failures in building or starting are swallowed.
        runCatching { ServiceLauncher.start(service, createIntent(mode, profileKey)) }
    }

}
