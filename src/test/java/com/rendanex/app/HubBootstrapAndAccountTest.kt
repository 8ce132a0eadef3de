/*
 * The hub bootstrap with failover (J2), as the program runs it through MainViewModel's bootstrap
 * delegate against the loopback hub stand-in; a "dead" hub is a loopback port that nothing listens
 * on. The hub address typed by hand (J3), the offline login (J9) and the sign-out (J11) are
 * tested from the start, in start/SignInStageTest.
 */
package com.rendanex.app

import android.os.Looper
import com.rendanex.JobTestSupport.asPhone
import com.rendanex.JobTestSupport.resetProcessState
import com.rendanex.JobTestSupport.waitFor
import com.rendanex.bootstrap.HubRegistry
import com.rendanex.bootstrap.PrivateRootTrust
import hub.ApiHubServer
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun bootstrapPassesOverADeadHubAndKeepsTheLiveOne() {
        AppPreferences(app).addHubAddresses(listOf(dead, hub.baseUrl))
        // A self-signed hub stored earlier that the hub no longer reports.
        val staleSelfSigned = dead.replace("http:", "https:")
        AppPreferences(app).preferences.edit().putStringSet("self_signed_hub_addresses", setOf(staleSelfSigned)).apply()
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
        // The unreported self-signed hub leaves the store, the known hubs and the trust list.
        waitFor("the self-signed hub dropped") { staleSelfSigned !in HubRegistry.hubs() }
        assertFalse(staleSelfSigned in AppPreferences(app).getSelfSignedHubAddresses())
        assertFalse(PrivateRootTrust.hostKey(staleSelfSigned) in PrivateRootTrust.privateHosts)
    }
}
