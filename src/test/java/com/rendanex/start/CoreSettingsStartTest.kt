/*
 * The core settings and diagnostics from the start, by clicks as alice (her plan is active): the
 * runtime preferences' switches (J20), pre-resolving the nodes (J22), the kernel rules with the AI+
 * and VNet pages beside them (J18) and the GeoData update against loopback mirrors (J24), all from
 * Account > Settings, and its override editor (J23); diagnostics with its health rows and the
 * app's own log lines (J17), from Account > Logs and diagnostics, with the core stand-in running
 * in NinjaCoreService, and the account's traffic logs there (J32).
 */
package com.rendanex.start

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.node.UiNode
import androidx.compose.ui.platform.ComposeTree
import com.rendanex.JobTestSupport.waitFor
import com.rendanex.R
import com.rendanex.app.AppPreferences
import com.rendanex.app.DnsEnhancedMode
import com.rendanex.app.RuntimeMode
import com.rendanex.app.RuntimePreferences
import com.rendanex.app.RuntimePreferencesStore
import com.rendanex.core.GeoDataFiles
import com.rendanex.override.UserOverrides
import com.rendanex.service.VpnControllerManager
import com.rendanex.subscription.SubscriptionStore
import com.rendanex.vpn.CoreIntentFactory
import com.rendanex.vpn.NinjaCoreService
import com.rendanex.vpn.VpnRuntimeStateBus
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class CoreSettingsStartTest {
    private val start = AppStart()
    private val app = RuntimeEnvironment.getApplication()
    private var core: ServiceController<NinjaCoreService>? = null

    @Before
    fun signIn() {
        start.launch()
        // Pre-resolving asks the hub's DNS-over-HTTPS answers, never the code's own servers.
        System.setProperty("rendanex.doh.servers", "${start.hub.baseUrl}/resolve")
        start.steps("type:Email=alice@example.test", "type:Password=alice-pass-1", "click:Sign in", "click:Rendanex Demo")
        waitFor("prepared") {
            VpnControllerManager.coreRuntimeRepository.preparedRuntimeStore.load() != null && !VpnControllerManager.settings.value.isPreparing
        }
        start.take("click:Account")
    }

    @After
    fun finish() {
        core?.let { service ->
            service.get().onStartCommand(android.content.Intent("com.rendanex.runtime.CORE_STOP"), 0, 2)
            waitFor("core stopped") { !VpnRuntimeStateBus.snapshotFlow.value.isServiceActive }
            service.destroy()
        }
        start.finish()
        System.clearProperty("rendanex.doh.servers")
        System.clearProperty("rendanex.geodata.mirrors")
    }

    /** J20: each switch of the settings flips, is stored and shown; LAN access reaches the built config. */
    @Test
    fun eachSwitchIsStoredAndShown() {
        start.take("click:Settings")
        // The runtime block's rows put the label first; the running mode's row too.
        val runningMode = app.getString(R.string.v2_clash_runtime_running_mode)
        for (label in ComposeTree.find(runningMode)) assertEquals(runningMode, label.parent!!.children.first().text)
        val switches = linkedMapOf<String, (RuntimePreferences) -> Boolean>(
            "DNS hijacking" to { it.dnsHijackEnabled }, "Strict routing" to { it.strictRouteEnabled },
            "Persistent fake IP" to { it.storeFakeIp }, "Pre-resolve nodes" to { it.preResolveNodes },
            "DNS leak protection" to { it.dnsLeakGuard }, "System proxy" to { it.useSystemProxy },
            "Allow LAN access" to { it.allowLanAccess }, "Speed in notification" to { it.showTrafficInNotification },
            "Allow bypass" to { it.allowBypass }, "Bypass private networks" to { it.bypassPrivateNetwork },
        )
        for ((label, setting) in switches) {
            val was = setting(RuntimePreferencesStore(app).read())
            assertEquals(label, was, switchNear(label))
            start.take("toggle:$label")
            assertEquals(label, !was, setting(RuntimePreferencesStore(app).read()))
            assertEquals(label, !was, switchNear(label))
        }
        val config = File(VpnControllerManager.coreRuntimeRepository.preparedRuntimeStore.load()!!.runtimeConfigPath)
        waitFor("lan in config") { config.readText().contains("listen: 0.0.0.0") }
        start.steps("click:FakeIp", "toggle:Professional mode")
        assertEquals(DnsEnhancedMode.FakeIp, RuntimePreferencesStore(app).read().dnsEnhancedMode)
        assertTrue(AppPreferences(app).preferences.getBoolean("professional_mode", false))
    }

    /** J22: turning pre-resolve on fetches the subscription again with its nodes' addresses. */
    @Test
    fun preResolveOnRefreshesTheSubscription() {
        start.steps("click:Settings", "toggle:Pre-resolve nodes")
        fun stored() = SubscriptionStore(app).readConfig("default").orEmpty()
        waitFor("resolved") { stored().contains("192.0.2.12") }
        assertFalse(stored().contains("jp1.nodes.example.test"))
    }

    /** J18, J34, J35: the settings open the kernel detail with the config's rules, AI+ and VNet. */
    @Test
    fun kernelRulesAiPlusAndVnetOpenFromTheSettings() {
        start.steps("click:Settings", "click:Core details")
        waitFor("rules") { ComposeTree.find("MATCH").isNotEmpty() }
        // Back closes the page to the Account tab.
        start.steps("click:Back", "click:Settings", "click:AI+ acceleration")
        assertTrue(ComposeTree.find("Enable AI+").isNotEmpty())
        start.steps("click:Back", "click:Settings", "click:VNet virtual network")
        assertTrue(ComposeTree.find("Enable VNet").isNotEmpty())
    }

    /** J24: a mirror with a wrong checksum leaves nothing behind; a good one replaces every file. */
    @Test
    fun geoDataUpdatesFromTheMirrorsAndSaysSo() {
        val names = GeoDataFiles.geoDataFiles.map { it.remoteFileName }
        val bad = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        bad.createContext("/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            val body = if (name == names.last() + ".sha256sum") "0".repeat(64).toByteArray() else (hubBytes(name) ?: ByteArray(0))
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        bad.start()
        try {
            val dir = VpnControllerManager.geoDataRepository.cacheDir
            System.setProperty("rendanex.geodata.mirrors", "http://127.0.0.1:${bad.address.port}")
            start.steps("click:Settings", "click:Update GeoData")
            waitFor("failed") { ComposeTree.find(app.getString(R.string.status_geodata_update_failed)).isNotEmpty() }
            assertTrue(GeoDataFiles.geoDataFiles.none { File(dir, it.localFileName).exists() })

            System.setProperty("rendanex.geodata.mirrors", "${start.hub.baseUrl}/geodata")
            start.take("click:Update GeoData")
            waitFor("updated") { ComposeTree.find("GeoData updated from").isNotEmpty() }
            for (asset in GeoDataFiles.geoDataFiles) {
                assertTrue(asset.localFileName, File(dir, asset.localFileName).readBytes().contentEquals(hubBytes(asset.remoteFileName)))
            }
        } finally {
            bad.stop(0)
        }
    }

    /** J17: diagnostics show the health rows and the app's own lines, run the controller's diagnostics and copy the log. */
    @Test
    fun diagnosticsShowTheHealthRowsAndTheAppsOwnLines() {
        val intent = CoreIntentFactory.createCoreStartIntent(app, RuntimeMode.RULE, "default")
        core = Robolectric.buildService(NinjaCoreService::class.java, intent).create().startCommand(0, 1)
        waitFor("core ready", 20_000) { VpnControllerManager.settings.value.isCoreReady }
        start.take("click:Logs and diagnostics")
        for (row in listOf("Core engine", "Network interface", "DNS resolver")) assertTrue(row, ComposeTree.find(row).isNotEmpty())
        waitFor("the bridge's line") { ComposeTree.find("Preparing native core").isNotEmpty() }
        start.take("click:Run diagnostics")
        waitFor("diagnostics") { ComposeTree.find(app.getString(R.string.status_controller_diagnostics_refreshed)).isNotEmpty() }
        start.take("click:Copy logs")
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("[CoreBridge] Preparing native core"))
    }

    /**
     * J32: the account's traffic logs, which the hub holds, are listed on the "Logs and
     * diagnostics" page (with the VPN off there are no connections, so its log shows them).
     */
    @Test
    fun logsPageListsTheAccountsTrafficLogs() {
        start.take("click:Logs and diagnostics")
        val screen = ComposeTree.dump()
        for (node in listOf("HK 01 ↑", "JP 01 ↑")) assertTrue(screen, node in screen)
        assertTrue(screen, "No traffic logs." !in screen)
    }

    /**
     * J23: Settings open the override editor, whose save (OverridesBuilder) refuses a node without
     * a server and shows why, then saves a rule, a node and a rule set that can't be fetched; the
     * page and the runtime YAML (J19) show the rule and the node and leave the rule set out, and
     * the page's reset clears them.
     */
    @Test
    fun overridesEditorSavesRuleAndNodeRefusesABadNodeAndResetClearsThem() {
        val vm = start.controller.get().getMainViewModel()
        fun shown(value: String) = ComposeTree.dump().contains("value=\"$value\"")
        start.steps(
            "click:Settings", "click:Override enhancement",
            "click:添加规则 / Add rule", "type:payload=ads.example.test", "type:proxy=REJECT",
            "click:Add node", "type:Node name=Home SS", "click:Save & apply",
        )
        assertTrue(ComposeTree.dump(), ComposeTree.find("Node 1 (Home SS): the server address is empty.").isNotEmpty())
        assertEquals(UserOverrides(), vm.currentState().userOverrides)

        start.steps(
            "type:Server address=home.example.test", "type:Port=8388", "type:cipher=aes-128-gcm", "type:Password=pw",
            // The hub serves no rule sets, so this one can't be fetched.
            "click:添加规则集 / Add rule set", "type:name=blocked-set", "type:url=${start.hub.baseUrl}/rulesets/blocked.yaml",
            "click:Save & apply",
        )
        waitFor { vm.currentState().userOverrides.proxyNodes.isNotEmpty() }
        assertTrue(ComposeTree.find("Node 1").isEmpty())
        assertTrue(shown("Home SS") && shown("ads.example.test") && shown("blocked-set"))
        val saved = vm.currentState().userOverrides
        assertEquals("home.example.test:8388 aes-128-gcm", saved.proxyNodes.single().let { "${it.server}:${it.port} ${it.cipher}" })

        val preview = runBlocking {
            assertTrue(vm.runtimeDelegate.prepareRuntimeConfigAndReturn().first)
            vm.runtimeDelegate.toggleRuntimeYamlPreview(VpnControllerManager.runtimeRepository().preparedRuntimeStore.load()!!)
            VpnControllerManager.yamlPreview.value.content!!
        }
        assertTrue(preview, preview.contains("DOMAIN-SUFFIX,ads.example.test,REJECT") && preview.contains("home.example.test"))
        assertFalse(preview, preview.contains("blocked-set"))

        // Back closes the editor onto the account tab, whose Settings row opens the page again.
        start.steps("click:Back", "click:Settings", "click:Reset overrides", "click:Override enhancement")
        waitFor { vm.currentState().userOverrides == UserOverrides() }
        assertFalse(shown("Home SS") || shown("ads.example.test"))
    }

    /** Whether the switch in the row of [label] is on. */
    private fun switchNear(label: String): Boolean {
        var row: UiNode? = ComposeTree.find(label).first()
        while (row != null) {
            row.children.firstOrNull { it.checked != null }?.let { return it.checked!! }
            row = row.parent
        }
        error("no switch near \"$label\"")
    }

    private fun hubBytes(name: String): ByteArray? =
        runCatching { java.net.URL("${start.hub.baseUrl}/geodata/$name").readBytes() }.getOrNull()
}
