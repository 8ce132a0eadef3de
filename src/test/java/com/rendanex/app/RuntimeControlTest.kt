/*
 * Runtime control with the native core stand-in (libninja_core.so) and its controller on loopback:
 * proxy selection (J15) and the per-app proxy (J21); the routing mode (J14) and delay tests (J16)
 * are used from the start by clicks in start/SurfTabTest, and J17, J18, J20 and J24 in
 * start/CoreSettingsStartTest. Actions go through NinjaV2ViewModel.dispatch or the MainViewModel
 * calls the screens make; the signed-in account's subscription comes from the hub stand-in, and
 * the core runs as the core-only runtime runs it, in NinjaCoreService. The test adds nodes on a
 * loopback socket that answers.
 */
package com.rendanex.app

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rendanex.JobTestSupport.asPhone
import com.rendanex.JobTestSupport.resetProcessState
import com.rendanex.JobTestSupport.waitFor
import com.rendanex.core.NinjaCoreBridge
import com.rendanex.core.RuntimeSelectionStore
import com.rendanex.service.VpnControllerManager
import com.rendanex.v2.ui.vm.ApplyAppProxyPackages
import com.rendanex.v2.ui.vm.NinjaV2ViewModel
import com.rendanex.v2.ui.vm.NinjaV2ViewModelFactory
import com.rendanex.v2.ui.vm.ReloadAction
import com.rendanex.v2.ui.vm.SelectAppProxyMode
import com.rendanex.v2.ui.vm.SelectSurfProxy
import com.rendanex.v2.ui.vm.SubmitAuthIntent
import com.rendanex.v2.ui.vm.UpdateAuthField
import com.rendanex.vpn.CoreIntentFactory
import com.rendanex.vpn.NinjaCoreService
import com.rendanex.vpn.VpnRuntimeStateBus
import hub.ApiHubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class RuntimeControlTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var hub: ApiHubServer
    private lateinit var viewModel: NinjaV2ViewModel
    private val vm get() = viewModel.mainViewModel
    private var core: ServiceController<NinjaCoreService>? = null

    /** A proxy server that answers: the system accepts connections into its listen backlog. */
    private val answering = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    @Before
    fun signIn() {
        asPhone()
        hub = ApiHubServer.start(seedFile = seedWithLocalNode())
        // The delay tests' URLs are the connectivity probes; the hub answers them.
        System.setProperty("rendanex.connectivity.probe_urls", "${hub.baseUrl}/generate_204")
        // Each test has its own Application; the process-wide manager and factory start over.
        resetProcessState()
        AppPreferences(app).addHubAddresses(listOf(hub.baseUrl))
        viewModel = NinjaV2ViewModelFactory(MainViewModel(app)).create(NinjaV2ViewModel::class.java) as NinjaV2ViewModel
        viewModel.dispatch(ReloadAction)
        waitFor("hub found") { vm.currentState().apiHubBase != null }
        viewModel.dispatch(UpdateAuthField(AuthField.LoginEmail, "bob@example.test"))
        viewModel.dispatch(UpdateAuthField(AuthField.LoginPassword, "bob-pass-2"))
        viewModel.dispatch(SubmitAuthIntent)
        waitFor("subscription") { VpnControllerManager.subscriptionContext.value.hasConfig && vm.currentState().overviewState.subscription.hasConfig }
        // The subscription's refresh prepares the runtime in the background; each test starts once
        // that is done, so that no prepare of the sign-in's writes the config after a test's own.
        waitFor("prepared") {
            VpnControllerManager.coreRuntimeRepository.preparedRuntimeStore.load() != null &&
                !VpnControllerManager.settings.value.isPreparing && !vm.currentState().overviewState.isLoading
        }
    }

    @After
    fun stop() {
        core?.let { service ->
            service.get().onStartCommand(Intent("com.rendanex.runtime.CORE_STOP"), 0, 2)
            waitFor("core stopped") { !VpnRuntimeStateBus.snapshotFlow.value.isServiceActive }
            service.destroy()
        }
        System.clearProperty("rendanex.connectivity.probe_urls")
        answering.close()
        hub.stop()
    }

    /** J15: stopped, a choice goes to the selection store; running, the core's selector switches. */
    @Test
    fun proxyChoiceIsStoredWhenStoppedAndPatchedWhenRunning() {
        viewModel.dispatch(SelectSurfProxy("Proxy", "JP 01"))
        assertEquals("JP 01", RuntimeSelectionStore(app).loadSelections("default")["Proxy"])

        startCore()
        // The saved choice is applied as the core starts; an unknown proxy is refused.
        assertEquals("JP 01", NinjaCoreBridge().queryProxyGroup("Proxy")!!.current)
        viewModel.dispatch(SelectSurfProxy("Proxy", "Nowhere"))
        waitFor("refused") { VpnControllerManager.proxyState.value.errorMessage != null }
        viewModel.dispatch(SelectSurfProxy("Proxy", "Local 01"))
        waitFor("switched") { RuntimeSelectionStore(app).loadSelections("default")["Proxy"] == "Local 01" }
        assertEquals("Local 01", NinjaCoreBridge().queryProxyGroup("Proxy")!!.current)
    }

    /** J21: the allow list offers the installed apps and stores the chosen packages. */
    @Test
    fun perAppProxyListsInstalledAppsAndStoresTheChoice() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.browser"
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.browser"; enabled = true; name = "Browser" }
        })
        viewModel.dispatch(SelectAppProxyMode(AppProxyMode.AllowList))
        waitFor("apps") { vm.currentState().runtimePreferencesState.installedApps.isNotEmpty() }
        assertEquals(listOf("org.example.browser"), vm.currentState().runtimePreferencesState.installedApps.map { (it as InstalledAppUiState).packageName })

        viewModel.dispatch(ApplyAppProxyPackages(setOf(" org.example.browser ", "")))
        val stored = RuntimePreferencesStore(app).read()
        assertEquals(AppProxyMode.AllowList, stored.appProxyMode)
        assertEquals(setOf("org.example.browser"), stored.selectedPackages)
    }

    private fun group(name: String) = VpnControllerManager.proxyState.value.groups.first { it.name == name }

    /** Starts the core as the core-only runtime does, then loads the controller's groups. */
    private fun startCore() {
        val intent = CoreIntentFactory.createCoreStartIntent(app, RuntimeMode.RULE, "default")
        core = Robolectric.buildService(NinjaCoreService::class.java, intent).create().startCommand(0, 1)
        waitFor("core ready", 20_000) { VpnControllerManager.settings.value.isCoreReady }
        vm.controllerDelegate.refreshControllerSelectors()
        waitFor("groups") { VpnControllerManager.proxyState.value.groups.any { it.name == "Proxy" } }
    }

    /** The hub's seed, with Bob's plan active and a node on the answering loopback socket. */
    private fun seedWithLocalNode(): File {
        val seed = JsonParser.parseString(File("stubs/hub/hub-seed.json").readText()).asJsonObject
        val merchant = seed.getAsJsonArray("merchants").map { it.asJsonObject }.first { it.get("id").asString == "m-rendanex" }
        merchant.getAsJsonArray("nodes").add(JsonObject().apply {
            addProperty("name", "Local 01"); addProperty("server", "127.0.0.1"); addProperty("port", answering.localPort)
        })
        val bob = merchant.getAsJsonArray("accounts").map { it.asJsonObject }.first { it.get("email").asString == "bob@example.test" }
        bob.addProperty("class", 1)
        bob.addProperty("class_expire_days", 30)
        return File.createTempFile("hub-seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
    }

}
