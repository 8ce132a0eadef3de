/*
 * Judges the device the app runs on: root traces, an emulator's build fields, packet-capture apps
 * and processes, a proxy set for the LAN, hooking frameworks, a debuggable build or an attached
 * debugger, and another app's VPN. Each named check goes into the details map and sets its risk
 * flag; isSafe passes only a result with no flag set.
 */
package com.rendanex.security

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Debug
import java.io.File
import java.util.Locale

object SecurityChecker {
    /** Places where a su binary or a root manager's files turn up. */
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/vendor/bin/su",
        "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/system/app/Superuser.apk", "/data/adb/magisk",
    )

    /** Root managers. */
    private val rootPackages = listOf(
        "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser",
        "com.noshufou.android.su", "me.weishu.kernelsu",
    )

    /** Apps that read or rewrite the phone's traffic. */
    private val capturePackages = listOf(
        "com.guoshi.httpcanary", "com.guoshi.httpcanary.premium", "app.greyshirts.sslcapture",
        "com.minhui.networkcapture", "com.minhui.networkcapture.pro", "com.evbadroid.proxymon",
        "com.packagesniffer.frtparlak", "jp.co.taosoftware.android.packetcapture",
        "com.reqable.android", "com.egorovandreyrm.pcapremote",
    )

    /** Hooking frameworks, by package. */
    private val hookPackages = listOf(
        "de.robv.android.xposed.installer", "org.lsposed.manager", "org.meowcat.edxposed.manager",
        "com.saurik.substrate",
    )

    /** Process or library names that betray a capture or hooking tool in this process. */
    private val suspiciousMaps = listOf("frida", "xposed", "substrate", "lsposed", "edxp")

    fun check(context: Context): SecurityCheckResult {
        val details = LinkedHashMap<String, Boolean>()
        val rooted = record(details, "su_binary", suPaths.any { File(it).exists() }) or
            record(details, "test_keys", Build.TAGS?.contains("test-keys") == true) or
            record(details, "root_app", rootPackages.any { isInstalled(context, it) })
        val emulator = record(details, "emulator_build", looksLikeEmulator())
        val captureApp = record(details, "capture_app", capturePackages.any { isInstalled(context, it) })
        val captureProcess = record(details, "capture_process", mapsMention(listOf("pcap", "httpcanary")))
        val lanProxy = record(details, "http_proxy", hasProxy())
        val hook = record(details, "hook_app", hookPackages.any { isInstalled(context, it) }) or
            record(details, "hook_class", classPresent("de.robv.android.xposed.XposedBridge")) or
            record(details, "hook_maps", mapsMention(suspiciousMaps))
        val debug = record(details, "debuggable", (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) or
            record(details, "debugger", Debug.isDebuggerConnected())
        val externalVpn = record(details, "vpn_active", vpnActive(context))
        return SecurityCheckResult(
            isRooted = rooted,
            isEmulator = emulator,
            hasCaptureApp = captureApp,
            hasCaptureProcess = captureProcess,
            hasLanProxy = lanProxy,
            hasHook = hook,
            isDebug = debug,
            hasExternalVpn = externalVpn,
            details = details,
        )
    }

    /** True only when no risk was found. */
    @JvmStatic
    fun isSafe(result: SecurityCheckResult): Boolean =
        !result.isRooted && !result.isEmulator && !result.hasCaptureApp && !result.hasCaptureProcess &&
            !result.hasLanProxy && !result.hasHook && !result.isDebug && !result.hasExternalVpn

    private fun record(details: MutableMap<String, Boolean>, name: String, found: Boolean): Boolean {
        details[name] = found
        return found
    }

    private fun looksLikeEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT.orEmpty().lowercase(Locale.ROOT)
        val model = Build.MODEL.orEmpty().lowercase(Locale.ROOT)
        val hardware = Build.HARDWARE.orEmpty().lowercase(Locale.ROOT)
        val product = Build.PRODUCT.orEmpty().lowercase(Locale.ROOT)
        val abis = Build.SUPPORTED_ABIS.orEmpty().map { it.lowercase(Locale.ROOT) }
        return fingerprint.startsWith("generic") || fingerprint.contains("robolectric") ||
            fingerprint.contains("emulator") || fingerprint.contains("vbox") ||
            model.contains("emulator") || model.contains("android sdk built for") ||
            hardware == "goldfish" || hardware == "ranchu" || hardware.contains("vbox") ||
            product.startsWith("sdk") || product.contains("emulator") ||
            Build.MANUFACTURER.orEmpty().contains("Genymotion") ||
            (abis.isNotEmpty() && abis.none { it.startsWith("arm") })
    }

    private fun hasProxy(): Boolean =
        !System.getProperty("http.proxyHost").isNullOrBlank() || !System.getProperty("https.proxyHost").isNullOrBlank()

    private fun isInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }

    private fun classPresent(name: String): Boolean =
        try {
            Class.forName(name, false, SecurityChecker::class.java.classLoader)
            true
        } catch (_: Throwable) {
            false
        }

    private fun mapsMention(words: List<String>): Boolean {
        val maps = File("/proc/self/maps")
        if (!maps.canRead()) return false
        return runCatching {
            maps.useLines { lines -> lines.any { line -> words.any { line.lowercase(Locale.ROOT).contains(it) } } }
        }.getOrDefault(false)
    }

    private fun vpnActive(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        val caps = manager.getNetworkCapabilities(network) ?: return false
        // The app's own tunnel is owned by its uid; any other owner is someone else's VPN.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && caps.ownerUid != context.applicationInfo.uid
    }
}
