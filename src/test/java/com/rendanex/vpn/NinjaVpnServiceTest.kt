/*
 * The runtime's Android components against the native core stand-in, on a device set up as an
 * arm64 phone: the VPN service's start (C2) with its tunnel, routes and notification, its stop,
 * revoke and destroy (C3), the restart when the task is removed (C4), the core-only service (C5),
 * the snapshot receiver (C7) and the control provider's calls through the app's ApiClient (C8).
 * The tunnel's descriptor comes from the test's VpnService shadow (ShadowTunnelVpnService), which
 * also keeps the routes and the sockets the core protects.
 */
package com.rendanex.vpn

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Looper
import app.core.ApiClient
import com.rendanex.R
import com.rendanex.core.PreparedRuntimeStore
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
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class NinjaVpnServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /** The proxy server the subscription's (ninja) nodes name; the core's delay test connects to it. */
    private val node = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val running = mutableListOf<ServiceController<out Service>>()
    private val snapshot get() = VpnRuntimeStateBus.snapshotFlow.value

    @Before
    fun asPhoneWithSubscription() {
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a"))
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

    /** C2: any action but STOP starts the profile and mode of its extras, and the tunnel comes up. */
    @Test
    fun startBringsUpTheTunnelWithRoutesAndNotification() {
        val vpn = start(NinjaVpnService::class.java, "com.rendanex.vpn.START", "GLOBAL")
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

        start(NinjaVpnService::class.java, null, "RULE").get().onRevoke()
        waitFor { !snapshot.isServiceActive }
        assertEquals(app.getString(R.string.vpn_status_permission_revoked), snapshot.statusLine)

        start(NinjaVpnService::class.java, "com.rendanex.vpn.START", "RULE").destroy()
        assertEquals(app.getString(R.string.vpn_status_service_stopped), snapshot.statusLine)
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
        waitFor { !snapshot.isServiceActive }
        assertTrue(shadowOf(core.get()).isStoppedBySelf)
    }

    /** C7: a snapshot another process of the app wrote is loaded when its broadcast arrives. */
    @Test
    fun snapshotBroadcastLoadsTheStoredSnapshot() {
        VpnRuntimeStateBus.registerSnapshotReceiver(app)
        val written = VpnServiceSnapshot(isServiceActive = true, statusLine = "written elsewhere", modeName = "GLOBAL")
        File(app.noBackupFilesDir, "runtime/runtime_snapshot.json").apply {
            parentFile!!.mkdirs()
            writeText(VpnRuntimeStateBus.gson.toJson(written))
        }
        app.sendBroadcast(Intent("com.rendanex.vpn.ACTION_RUNTIME_SNAPSHOT_CHANGED").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(written, snapshot)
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

    private fun <T : Service> start(type: Class<T>, action: String?, mode: String): ServiceController<T> {
        val intent = Intent(app, type).setAction(action).putExtra("extra_mode", mode).putExtra("extra_profile_key", "work")
        val controller = Robolectric.buildService(type, intent).create().startCommand(0, 1)
        running += controller
        waitFor { snapshot.isCoreReady || snapshot.errorMessage != null }
        assertNull(snapshot.errorMessage)
        return controller
    }

    /** Runs the main looper until [done] holds; the services work on their own coroutines. */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out: $snapshot")
    }
}
