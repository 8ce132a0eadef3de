/*
 * The runtime's Android components against the native core stand-in, on a device set up as an
 * arm64 phone: the VPN service's start (C2) with its tunnel, routes, per-app rules (J21) and
 * notification, its stop, revoke and destroy (C3), the restart when the task is removed (C4), the
 * core-only service (C5), the snapshot receiver (C7) and the control provider's calls through the
 * app's ApiClient (C8). The tunnel's descriptor comes from the test's VpnService shadow
 * (ShadowTunnelVpnService), which also keeps the routes, the allowed apps and the sockets the core
 * protects.
 */
package com.rendanex.vpn

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import app.core.ApiClient
import com.rendanex.JobTestSupport.asPhone
import com.rendanex.JobTestSupport.waitFor
import com.rendanex.R
import com.rendanex.app.AppProxyMode
import com.rendanex.app.RuntimePreferencesStore
import com.rendanex.core.NinjaCoreBridge
import com.rendanex.core.PreparedRuntimeStore
import com.rendanex.service.VpnControllerManager
import com.rendanex.subscription.SubscriptionSnapshot
import com.rendanex.subscription.SubscriptionStore
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class NinjaVpnServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /** The proxy server the subscription's (ninja) nodes name; the core's delay test connects to it. */
    private val node = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val running = mutableListOf<ServiceController<out Service>>()
    private val snapshot get() = VpnRuntimeStateBus.snapshotFlow.value

    @Before
    fun asPhoneWithSubscription() {
        asPhone()
        // Each test has its own Application, while the bus registers its receiver once per process.
        VpnRuntimeStateBus.receiverRegistered.set(false)
        val nodes = listOf("hk-01", "jp-01")
        val yaml = buildString {
            append("proxies:\n")
            for (name in nodes) {
                append("  - name: $name\n    type: ninja\n    server: 127.0.0.1\n    port: ${node.localPort}\n    uuid: u-1\n")
            }
            append("proxy-groups:\n  - name: Proxy\n    type: select\n    proxies:\n")
            nodes.forEach { append("      - $it\n") }
            append("rules:\n  - MATCH,Proxy\n")
        }
        SubscriptionStore(app).save("work", yaml, SubscriptionSnapshot("work", "", 0, lastFetchedAtMs = 0))
    }

    @After
    fun stopAll() {
        running.forEach { runCatching { it.destroy() } }
        node.close()
    }

    /**
     * C2: any action but STOP starts the profile and mode of its extras, and the tunnel comes up;
     * J21: an allow list limits the tunnel to the installed apps it names.
     */
    @Test
    fun startBringsUpTheTunnelWithRoutesAndNotification() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.browser"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.browser" }
        })
        val store = RuntimePreferencesStore(app)
        store.write(store.read().copy(appProxyMode = AppProxyMode.AllowList, selectedPackages = setOf("com.example.browser", "com.example.gone")))
        val vpn = start(NinjaVpnService::class.java, "com.rendanex.vpn.START", "GLOBAL")
        assertEquals(listOf("com.example.browser"), ShadowTunnelVpnService.allowedApps)
        // The core is given the list too, in the session override beside the mode.
        val override = NinjaCoreBridge.JnaCoreLibrary().readOverride(NinjaCoreBridge.OVERRIDE_SLOT_SESSION).orEmpty()
        assertTrue(override, override.contains("\"include-package\":[\"com.example.browser\""))
        assertTrue(snapshot.toString(), snapshot.isCoreReady && snapshot.isTunReady)
        assertEquals("work", snapshot.profileKey)
        assertEquals("GLOBAL", snapshot.modeName)
        // Private networks go through the tunnel unless the preference says otherwise.
        assertEquals(listOf("0.0.0.0/0"), ShadowTunnelVpnService.routes)
        val notification = shadowOf(vpn.get()).lastForegroundNotification
        assertEquals("ninja_vpn", notification.channelId)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7601)
        assertTrue(shown.extras.getString("android.text").orEmpty().contains("arm64-v8a"))
    }

    /** C3: STOP and a revoked permission tear the runtime down; destroying the service stops the core. */
    @Test
    fun stopRevokeAndDestroyTearDownTheRuntime() {
        val dnsMap = File(app.noBackupFilesDir, "runtime/builtin-dns-map.json")
        val vpn = start(NinjaVpnService::class.java, "com.rendanex.vpn.START", "RULE")
        dnsMap.writeText("{}")
        vpn.withIntent(Intent(app, NinjaVpnService::class.java).setAction("com.rendanex.vpn.STOP")).startCommand(0, 2)
        waitFor { !snapshot.isServiceActive }
        assertEquals(app.getString(R.string.vpn_status_service_stopped_cleared), snapshot.statusLine)
        assertFalse(dnsMap.exists())
        assertNull(PreparedRuntimeStore(app).load())
        assertTrue(shadowOf(vpn.get()).isStoppedBySelf)
        // A service that stopped itself is destroyed by the system before the next one starts.
        finish(vpn)

        val revoked = start(NinjaVpnService::class.java, null, "RULE")
        revoked.get().onRevoke()
        waitFor { !snapshot.isServiceActive }
        assertEquals(app.getString(R.string.vpn_status_permission_revoked), snapshot.statusLine)
        finish(revoked)

        val destroyed = start(NinjaVpnService::class.java, "com.rendanex.vpn.START", "RULE")
        // Destroyed once its start has settled on the running status.
        waitFor { snapshot.statusLine == app.getString(R.string.vpn_status_core_tun_active, "arm64-v8a") }
        finish(destroyed)
        waitFor { snapshot.statusLine == app.getString(R.string.vpn_status_service_stopped) }
        assertFalse(snapshot.isServiceActive)
    }

    /** C4: removing the app's task starts the running profile and mode again. */
    @Test
    fun removingTheTaskStartsTheRunningProfileAgain() {
        val vpn = start(NinjaVpnService::class.java, "com.rendanex.vpn.START", "DIRECT")
        vpn.get().onTaskRemoved(null)
        val restart = shadowOf(app).nextStartedService
        assertEquals(NinjaVpnService::class.java.name, restart.component?.className)
        assertEquals("com.rendanex.vpn.START", restart.action)
        assertEquals("DIRECT", restart.getStringExtra("extra_mode"))
        assertEquals("work", restart.getStringExtra("extra_profile_key"))
    }

    /** C5: the core-only service runs the core without a tunnel, and CORE_STOP stops it. */
    @Test
    fun coreServiceRunsTheCoreWithoutATunnel() {
        val core = start(NinjaCoreService::class.java, "com.rendanex.runtime.CORE_START", "RULE")
        assertTrue(snapshot.toString(), snapshot.isCoreReady)
        assertFalse(snapshot.isTunReady)
        assertEquals(emptyList<String>(), ShadowTunnelVpnService.routes)
        core.withIntent(Intent(app, NinjaCoreService::class.java).setAction("com.rendanex.runtime.CORE_STOP")).startCommand(0, 2)
        // The stopped snapshot is published just before stopSelf, on the service's own scope.
        waitFor { !snapshot.isServiceActive && shadowOf(core.get()).isStoppedBySelf }
    }

    /**
     * C7: a snapshot another process of the app wrote is loaded when its broadcast arrives, and the
     * runtime state the screens read is built from it (ServiceStatusBuilder), its counters included.
     */
    @Test
    fun snapshotBroadcastLoadsTheStoredSnapshot() {
        VpnRuntimeStateBus.registerSnapshotReceiver(app)
        val written = VpnServiceSnapshot(isServiceActive = true, statusLine = "written elsewhere", modeName = "GLOBAL", nativeTotalDownloadBytes = 4096L)
        File(app.noBackupFilesDir, "runtime/runtime_snapshot.json").apply {
            parentFile!!.mkdirs()
            writeText(VpnRuntimeStateBus.gson.toJson(written))
        }
        app.sendBroadcast(Intent("com.rendanex.vpn.ACTION_RUNTIME_SNAPSHOT_CHANGED").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(written, snapshot)
        VpnControllerManager.init(app)
        VpnControllerManager.updateStatus()
        assertEquals(4096L, VpnControllerManager.runtimeStateFlow.value.nativeTotalDownloadBytes)
    }

    /** C8: the control provider reports the runtime, switches a selector, tests a delay and the mode. */
    @Test
    fun controlProviderDrivesTheRunningCore() {
        start(NinjaVpnService::class.java, "com.rendanex.vpn.START", "RULE")
        val control = ApiClient(app)
        assertEquals("work", control.call("currentRuntime", emptyMap())?.getString("profileKey"))
        assertTrue(control.call("patchSelector", mapOf("groupName" to "Proxy", "proxyName" to "jp-01"))!!.isSuccess())
        val delay = control.call("testProxyDelay", mapOf("groupName" to "Proxy", "proxyName" to "hk-01"))!!
        assertTrue(delay.toString(), delay.isSuccess() && delay.getInteger("delayMs")!! in 1..5_000)
        // With the tunnel up, the core's probe sockets were protected from it.
        assertTrue(ShadowTunnelVpnService.protectedFds.isNotEmpty())
        assertTrue(control.call("patchMode", mapOf("modeName" to "GLOBAL"))!!.isSuccess())
        assertEquals("GLOBAL", snapshot.modeName)
        assertFalse(control.call("patchSelector", mapOf("groupName" to "Proxy", "proxyName" to "nowhere"))!!.isSuccess())
    }

    private fun finish(service: ServiceController<out Service>) {
        service.destroy()
        running -= service
    }

    private fun <T : Service> start(type: Class<T>, action: String?, mode: String): ServiceController<T> {
        val intent = Intent(app, type).setAction(action).putExtra("extra_mode", mode).putExtra("extra_profile_key", "work")
        val controller = Robolectric.buildService(type, intent).create().startCommand(0, 1)
        running += controller
        // The VPN service is up once its tunnel is; the core-only service once its core is.
        val tunnel = type == NinjaVpnService::class.java
        waitFor { (snapshot.isCoreReady && (!tunnel || snapshot.isTunReady)) || snapshot.errorMessage != null }
        assertNull(snapshot.errorMessage)
        return controller
    }

}
