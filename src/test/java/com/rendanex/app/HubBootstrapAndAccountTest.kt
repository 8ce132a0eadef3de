/*
 * The hub bootstrap with failover (J2), the hub address entered by hand and pinged (J3), the
 * offline login import (J9) and the sign-out (J11), each sent as the program sends it: through
 * MainViewModel and its delegates, or NinjaV2ViewModel.dispatch, against the loopback hub stand-in.
 * A "dead" hub is a loopback port that nothing listens on.
 */
package com.rendanex.app

import android.os.Looper
import com.google.gson.JsonObject
import com.rendanex.JobTestSupport.asPhone
import com.rendanex.JobTestSupport.resetProcessState
import com.rendanex.JobTestSupport.waitFor
import com.rendanex.subscription.SubscriptionCache
import com.rendanex.v2.ui.screen.pingHubs
import com.rendanex.v2.ui.vm.ImportOfflineLogin
import com.rendanex.v2.ui.vm.NinjaV2ViewModel
import com.rendanex.v2.ui.vm.NinjaV2ViewModelFactory
import com.rendanex.v2.ui.vm.SelectSurfProxy
import com.rendanex.v2.ui.vm.SignOutAction
import com.rendanex.v2.ui.vm.SubmitAuthIntent
import com.rendanex.v2.ui.vm.SubmitServerChange
import com.rendanex.v2.ui.vm.UpdateAuthField
import hub.ApiHubServer
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HubBootstrapAndAccountTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var hub: ApiHubServer
    private val dead = "http://127.0.0.1:" + ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

    @Before
    fun startHub() {
        resetProcessState()
        hub = ApiHubServer.start()
        // Online on Wi-Fi, as the sign-in's network check asks.
        asPhone()
    }

    @After
    fun stopHub() = hub.stop()

    private fun v2(): NinjaV2ViewModel =
        NinjaV2ViewModelFactory(MainViewModel(app)).create(NinjaV2ViewModel::class.java) as NinjaV2ViewModel

    @Test
    fun bootstrapPassesOverADeadHubAndKeepsTheLiveOne() {
        AppPreferences(app).addHubAddresses(listOf(dead, hub.baseUrl))
        val vm = MainViewModel(app)

        vm.bootstrapDelegate.bootstrapHubs(true)

        waitFor("a hub") { vm.currentState().apiHubBase != null }
        assertEquals(hub.baseUrl, vm.currentState().apiHubBase)
        assertFalse(vm.currentState().isLoading)
        waitFor("the version check") { vm.currentState().versionCheckResult != null }
        assertEquals("3.1.8", vm.currentState().versionCheckResult!!.latestVersionName)
        assertFalse(vm.currentState().versionCheckResult!!.mustUpdate)
        // Peer discovery starts 3 s on; the hub lists only itself, so the dead address leaves the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor("peer discovery") { AppPreferences(app).getHubAddresses() == setOf(hub.baseUrl) }
    }

    @Test
    fun aHubAddressEnteredByHandIsVerifiedStoredAndPinged() {
        val viewModel = v2()
        val vm = viewModel.mainViewModel
        val prefs = AppPreferences(app)

        viewModel.dispatch(SubmitServerChange(hub.baseUrl + "/"))
        waitFor("the handshake") { vm.currentState().hubHandshakeVerified }
        assertEquals(hub.baseUrl, vm.currentState().apiHubBase)
        assertEquals(hub.baseUrl, prefs.loadSession().apiHubBase)
        assertEquals(setOf(hub.baseUrl), prefs.getHubAddresses())

        // An address that fails the handshake is refused and leaves the chosen hub in place.
        viewModel.dispatch(SubmitServerChange(dead))
        waitFor("the refusal") { vm.currentState().merchantInputError != null }
        assertEquals(hub.baseUrl, vm.currentState().apiHubBase)

        // The sign-in form is usable again and reaches the verified hub.
        viewModel.dispatch(UpdateAuthField(AuthField.LoginEmail, "bob@example.test"))
        viewModel.dispatch(UpdateAuthField(AuthField.LoginPassword, "bob-pass-2"))
        viewModel.dispatch(SubmitAuthIntent)
        waitFor("the session") { vm.currentState().authState.hasSession }

        val pings = HashMap<String, Long>()
        runBlocking { pingHubs(vm.currentState().hubAddresses + dead, pings) }
        assertTrue(pings.toString(), pings.getValue(hub.baseUrl) >= 0)
        assertEquals(-1L, pings.getValue(dead))
    }

    /** An offline login file as the parser reads it: the JSON, Base64-encoded. */
    private fun offlineFile(accessToken: String): String = Base64.getEncoder().encodeToString(
        JsonObject().apply {
            addProperty("access_token", accessToken)
            addProperty("refresh_token", "offline-refresh")
            addProperty("expires_in", 3600)
            addProperty("refresh_expires_in", 604800)
            add("merchant", JsonObject().apply { addProperty("id", "m-rendanex"); addProperty("name", "Rendanex Demo") })
            add("me", JsonObject().apply { addProperty("user_id", 7); addProperty("email", "bob@example.test") })
            addProperty(
                "ninja_yaml",
                "mixed-port: 7890\nmode: rule\nproxies:\n  - name: \"HK 01\"\n    type: ninja\n    server: 192.0.2.11\n" +
                    "    port: 443\n    uuid: offline-uuid\nproxy-groups:\n  - name: Proxy\n    type: select\n    proxies:\n" +
                    "      - \"HK 01\"\nrules:\n  - MATCH,Proxy\n",
            )
        }.toString().toByteArray(),
    )

    private fun importOffline(viewModel: NinjaV2ViewModel) {
        viewModel.dispatch(ImportOfflineLogin(offlineFile("offline-token")))
        waitFor("the offline subscription") { viewModel.mainViewModel.currentState().overviewState.subscription.hasConfig }
    }

    @Test
    fun anOfflineLoginFileSignsInAndSwitchesToOfflineStartup() {
        val viewModel = v2()
        val vm = viewModel.mainViewModel

        viewModel.dispatch(ImportOfflineLogin(offlineFile("")))
        waitFor("the refusal") { vm.currentState().authState.errorMessage != null }
        assertNull(vm.authRepository.tokenStore.loadAuthState())

        importOffline(viewModel)
        assertEquals("offline-token", vm.currentState().authState.session?.accessToken)
        assertEquals("offline-token", vm.authRepository.tokenStore.loadAuthState()?.session?.accessToken)
        assertTrue(AppPreferences(app).loadSession().offlineStartupMode)
        assertTrue(SubscriptionCache(app).readConfig("default").orEmpty().contains("HK 01"))
    }

    @Test
    fun signingOutClearsTheStoredLoginSubscriptionAndSelections() {
        val viewModel = v2()
        val vm = viewModel.mainViewModel
        importOffline(viewModel)
        viewModel.dispatch(SelectSurfProxy("Proxy", "HK 01"))
        val profileKey = vm.currentState().overviewState.subscription.profileKey.ifBlank { "default" }
        assertEquals("HK 01", vm.selectionStore.loadSelections(profileKey)["Proxy"])

        viewModel.dispatch(SignOutAction)

        assertNull(vm.currentState().authState.session)
        assertNull(vm.authRepository.tokenStore.loadAuthState())
        assertNull(SubscriptionCache(app).readConfig("default"))
        assertTrue(vm.selectionStore.loadSelections(profileKey).isEmpty())
        assertTrue(vm.currentState().savedGroupSelections.isEmpty())
    }
}
