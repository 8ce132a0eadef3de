/*
 * The start (AppStart: the hub stand-in, then MainActivity on an arm64 phone) and the jobs that a
 * person runs from it by clicks. The system property start.steps gives, in order and separated by
 * ';', the steps of the run `start`; the screen is printed after each.
 *   mvn -B -q test -Dtest=StartAppTest -Dstart.steps='type:Email=bob@example.test;click:Sign in'
 */
package com.rendanex.start

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.platform.ComposeTree
import com.rendanex.JobTestSupport.waitFor
import com.rendanex.R
import com.rendanex.service.VpnControllerManager
import com.rendanex.vpn.ShadowTunnelVpnService
import com.rendanex.vpn.VpnRuntimeStateBus
import im.crisp.client.external.Crisp
import im.crisp.client.internal.controller.ChatController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    private val start = AppStart()

    @Before
    fun launch() = start.launch()

    @After
    fun finish() = start.finish()

    /**
     * Without start.steps, the run signs in as the hub's seeded account and opens the Store tab,
     * which shows the hub's plan with its specs (strings formatted with their values).
     */
    @Test
    fun start() {
        val first = ComposeTree.dump()
        println(first)
        assertTrue("the first screen shows nothing", first.isNotBlank())
        val given = System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (step in given.ifEmpty { listOf("type:Email=bob@example.test", "type:Password=bob-pass-2", "click:Sign in", "click:Store") }) {
            start.take(step)
        }
        if (given.isEmpty()) {
            for (spec in listOf("100 GB of traffic", "30 days", "3 devices")) {
                assertTrue(spec, ComposeTree.find(spec).isNotEmpty())
            }
        }
    }

    /** J7 and the start: a new account registers from the sign-in stage, signs in and opens each tab. */
    @Test
    fun registerSignInAndOpenTabs() {
        steps(
            "click:Register", "type:Email=carol@example.test", "type:Confirm email=carol@example.test",
            "type:Password=carol-pass-3", "type:Confirm password=carol-pass-3", "type:Merchant ID=m-rendanex",
            "click:Create account",
        )
        // Registered, the form is back on sign-in with the new account's credentials.
        assertTrue(ComposeTree.dump().contains("value=\"carol@example.test\""))
        steps("click:Sign in", "click:Store")
        assertTrue(ComposeTree.find("100 GB of traffic").isNotEmpty())
        steps("click:Account")
        assertTrue(ComposeTree.find("carol@example.test").isNotEmpty())
        steps("click:Surf")
        assertTrue(ComposeTree.find("DISCONNECTED").isNotEmpty())
    }

    /** J41: About's community tile opens its link in another app. */
    @Test
    fun aboutLinkOpensChannel() {
        steps("type:Email=bob@example.test", "type:Password=bob-pass-2", "click:Sign in", "click:Account", "click:About", "click:Telegram group")
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://t.me/example_channel", opened.dataString)
    }

    /**
     * The surf tab's node card opens the node picker, which lists the subscription's nodes in the
     * order its sort sheet applies; the node picked there is the one the dashboard shows.
     */
    @Test
    fun nodePickerListsSubscriptionNodesAndSelectsOne() {
        steps("type:Email=alice@example.test", "type:Password=alice-pass-1", "click:Sign in", "click:Rendanex Demo", "click:Surf", "click:HK 01")
        for (shown in listOf("Choose a node", "JP 01", "SG 01")) {
            assertTrue(shown, ComposeTree.find(shown).isNotEmpty())
        }
        steps("click:Default order", "click:Name Z to A", "click:Apply")
        val nodes = ComposeTree.nodes().mapNotNull { it.text }.filter { it.matches(Regex("[A-Z]{2} 01")) }
        assertEquals(listOf("SG 01", "JP 01", "HK 01"), nodes.takeLast(3))
        steps("click:JP 01", "click:Back")
        assertTrue(ComposeTree.find("JP 01").isNotEmpty())
        assertTrue(ComposeTree.find("HK 01").isEmpty())
    }

    /**
     * J39: the account tab's support row opens the chat as the signed-in user (the runner opens
     * the app's ChatActivity over the main screen), and a message sent there reaches the chat
     * server stand-in and shows in the chat; back returns to the account tab.
     */
    @Test
    fun supportChatCarriesUserAndMessage() {
        val app = RuntimeEnvironment.getApplication()
        steps("type:Email=bob@example.test", "type:Password=bob-pass-2", "click:Sign in", "click:Account", "click:Contact support")
        waitFor { ChatController.getInstance().isJoined }
        val session = start.crisp.getSession(Crisp.getSessionIdentifier(app))
        // The e-mail arrives as its own event after the join.
        waitFor { session.email != null }
        assertEquals("bob@example.test", session.email)
        steps("type:Compose your message=Hello from Bob", "click:Send")
        waitFor { session.messages.any { it.toString().contains("Hello from Bob") } }
        assertTrue(start.screen().contains("Text \"Hello from Bob\""))
        steps("click:Back")
        assertTrue(ComposeTree.find("Contact support").isNotEmpty())
    }

    /**
     * J12 from the surf tab's switch: erin's plan ends in two days, so the start reminder shows
     * first (Cancel closes it, View plans opens the store, Continue goes on); then VPN consent is
     * asked; refused, the VPN stays off and the app says why; given, the VPN service starts (C2)
     * and its tunnel shows as connected.
     */
    @Test
    fun vpnStartsFromTheSurfTab() {
        val app = RuntimeEnvironment.getApplication()
        val reminder = app.getString(R.string.v2_surf_reminder_days_left, 2)
        steps("type:Email=erin@example.test", "type:Password=erin-pass-5", "click:Sign in", "click:Surf", "click:DISCONNECTED")
        assertTrue(ComposeTree.find(reminder).isNotEmpty())
        steps("click:Cancel")
        assertTrue(ComposeTree.find(reminder).isEmpty())
        assertTrue(ComposeTree.find("DISCONNECTED").isNotEmpty())
        steps("click:DISCONNECTED", "click:View plans")
        assertTrue(ComposeTree.find("100 GB of traffic").isNotEmpty())
        steps("click:Surf", "consent:no", "click:DISCONNECTED", "click:Continue")
        assertTrue(ComposeTree.find(app.getString(R.string.status_vpn_permission_required)).isNotEmpty())
        steps("consent:yes", "click:DISCONNECTED", "click:Continue")
        waitFor { ComposeTree.nodes().any { it.text == "CONNECTED" } }
        assertTrue(VpnRuntimeStateBus.snapshotFlow.value.isTunReady)
    }

    /** J13: switching off sends the stop broadcast, whose receiver (C6) stops the VPN and core services. */
    @Test
    fun vpnStopsFromTheSurfTab() {
        steps("type:Email=alice@example.test", "type:Password=alice-pass-1", "click:Sign in", "click:Rendanex Demo", "click:Surf", "click:DISCONNECTED")
        waitFor { ComposeTree.nodes().any { it.text == "CONNECTED" } }
        steps("click:CONNECTED")
        waitFor { ComposeTree.nodes().any { it.text == "DISCONNECTED" } }
        assertFalse(VpnRuntimeStateBus.snapshotFlow.value.isServiceActive)
    }

    /** J12: when Android refuses the VPN request for the app's package, the start says why and opens the app's settings. */
    @Test
    fun refusedVpnRequestSaysWhy() {
        ShadowTunnelVpnService.prepareError = SecurityException("Package com.rendanex does not belong to uid 10123")
        steps("type:Email=alice@example.test", "type:Password=alice-pass-1", "click:Sign in", "click:Rendanex Demo", "click:Surf", "click:DISCONNECTED")
        val app = RuntimeEnvironment.getApplication()
        // The surf tab shows that the start failed; the runtime state that the screens read holds why.
        assertTrue(ComposeTree.find(app.getString(R.string.status_runtime_start_request_failed)).isNotEmpty())
        assertEquals(app.getString(R.string.v2_runtime_vpn_uid_package_mismatch), VpnControllerManager.runtimeStateFlow.value.errorMessage)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertFalse(VpnRuntimeStateBus.snapshotFlow.value.isServiceActive)
    }

    private fun steps(vararg each: String) = start.steps(*each)
}
