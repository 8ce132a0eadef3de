/*
 * The Surf tab and the professional proxy page, used from the start by clicks with the VPN
 * running: the dashboard's own delay test of the node in use and its rate histories (J42), the
 * proxy page's speed button (J16) and its routing-mode menu (J14). Alice's first node, HK 01,
 * answers on a loopback socket, so its delay can be measured (the group's other nodes refuse on
 * loopback); professional mode is on in the settings, so the node card opens the proxy page.
 */
package com.rendanex.start

import android.os.Looper
import androidx.compose.ui.platform.ComposeTree
import com.google.gson.JsonParser
import com.rendanex.JobTestSupport.waitFor
import com.rendanex.R
import com.rendanex.app.AppPreferences
import com.rendanex.service.VpnControllerManager
import com.rendanex.vpn.VpnRuntimeStateBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SurfTabTest {
    private val start = AppStart()
    private val answering = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val refusing = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { it.localPort }

    @Before
    fun launch() {
        val seed = JsonParser.parseString(File("stubs/hub/hub-seed.json").readText()).asJsonObject
        // Every node of the group is on loopback, so no test waits on name lookups; the others refuse.
        for ((index, node) in seed.getAsJsonArray("merchants")[0].asJsonObject.getAsJsonArray("nodes").withIndex()) {
            node.asJsonObject.addProperty("server", "127.0.0.1")
            node.asJsonObject.addProperty("port", if (index == 0) answering.localPort else refusing)
        }
        System.setProperty("hub.seed", File.createTempFile("hub-seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }.path)
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("professional_mode", true).apply()
        start.launch()
        start.steps("type:Email=alice@example.test", "type:Password=alice-pass-1", "click:Sign in", "click:Rendanex Demo", "click:Surf")
        startVpn()
    }

    @After
    fun finish() {
        start.finish()
        System.clearProperty("hub.seed")
        answering.close()
    }

    /** J42: with the VPN running, the node in use shows its delay without a click, and the rates keep a history. */
    @Test
    fun dashboardTestsTheNodeInUseAndKeepsTheRates() {
        waitFor("the node's delay", 20_000) { pass(1); ComposeTree.nodes().any { it.text?.matches(Regex("\\d+ ms")) == true } }
        for (shown in listOf("\uD83C\uDDED\uD83C\uDDF0", "HK 01", "Download", "Upload")) {
            assertTrue(shown, ComposeTree.find(shown).isNotEmpty())
        }
        // Each rate's sparkline draws once it holds two samples.
        val sparklines = ComposeTree.nodes().filter { it.kind == "Canvas" }
        assertEquals(2, sparklines.count { (it.value as List<*>).contains("path") })
    }

    /** J16: the proxy page's speed button tests the delays of its group's nodes. */
    @Test
    fun proxyPageSpeedButtonTestsTheGroup() {
        start.steps("click:HK 01")
        // The button does nothing while the page's groups are still loading.
        waitFor("groups loaded") { !VpnControllerManager.proxyState.value.isLoading && !VpnControllerManager.isBusy() }
        start.steps("click:Test latency")
        waitFor("the group's delays", 20_000) { VpnControllerManager.proxyState.value.groups.single().options.all { it.delayMs != null } }
        assertTrue(ComposeTree.nodes().any { it.text?.matches(Regex("\\d{1,4}ms")) == true })
    }

    /** J14: the proxy page's mode menu switches the running core's routing mode, and the dashboard shows it. */
    @Test
    fun proxyPageModeMenuSwitchesTheRoutingMode() {
        // Global runs on a chosen node: the node is picked on the page first.
        start.steps("click:HK 01", "click:HK 01", "click:More", "click:Global")
        waitFor("switched") { VpnRuntimeStateBus.snapshotFlow.value.modeName == "GLOBAL" && !VpnControllerManager.isModeSwitchPending() }
        start.steps("click:Back")
        assertEquals(true, ComposeTree.find("Global").single().parent!!.checked)
        assertTrue(ComposeTree.find(RuntimeEnvironment.getApplication().getString(R.string.v2_surf_hint_global)).isNotEmpty())
    }

    /** Starts the VPN from the Surf tab's switch; the runner answers the consent and runs the service. */
    private fun startVpn() {
        start.steps("click:DISCONNECTED")
        waitFor("connected", 20_000) { ComposeTree.nodes().any { it.text == "CONNECTED" } }
    }

    /** Lets [seconds] of the main thread's time pass (the screen's timers run on it). */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
