/*
 * The subscription and the runtime config, through MainViewModel's delegates against the hub
 * stand-in on loopback: the overview refresh fetches and caches the subscription, and a restart
 * shows it from the cache (J10); the runtime YAML is built for the chosen mode with the
 * subscription's nodes (J19); pre-resolving nodes puts their addresses in the config, through the
 * hub's DNS-over-HTTPS answers (J22); overrides saved and applied (the runtime stops, then starts
 * again) reach the built config, and a rule set that can't be fetched is reported and left out
 * (J23, J13).
 */
package com.rendanex.app

import android.content.Intent
import android.os.Looper
import com.rendanex.JobTestSupport.asPhone
import com.rendanex.JobTestSupport.resetProcessState
import com.rendanex.JobTestSupport.waitFor
import com.rendanex.R
import com.rendanex.auth.LoginSuccess
import com.rendanex.auth.MultiMatch
import com.rendanex.override.OverrideProxyNode
import com.rendanex.override.OverrideRule
import com.rendanex.override.OverrideRuleProvider
import com.rendanex.override.UserOverrides
import com.rendanex.service.VpnControllerManager
import com.rendanex.subscription.SubscriptionStore
import com.rendanex.v2.ui.vm.Idle
import com.rendanex.v2.ui.vm.NinjaV2ViewModel
import com.rendanex.v2.ui.vm.NinjaV2ViewModelFactory
import com.rendanex.v2.ui.vm.SaveOverrides
import com.rendanex.vpn.CoreIntentFactory
import com.rendanex.vpn.NinjaCoreService
import hub.ApiHubServer
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.yaml.snakeyaml.Yaml

@RunWith(RobolectricTestRunner::class)
class SubscriptionRuntimeTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var hub: ApiHubServer
    private lateinit var vm: MainViewModel
    private lateinit var login: LoginSuccess
    private val nodes = listOf("HK 01", "JP 01", "SG 01")

    @Before
    fun signIn() {
        hub = ApiHubServer.start()
        asPhone()
        resetProcessState()
        AppPreferences(app).addHubAddresses(listOf(hub.baseUrl))
        vm = MainViewModel(app)
        // Alice's plan is active; she has two merchants, so she picks one as SelectMerchant does.
        val multi = runBlocking {
            vm.authRepository.loginViaHub(vm.bootstrapDelegate.hubClient, hub.baseUrl, "alice@example.test", "alice-pass-1")
        } as MultiMatch
        val match = multi.matches.first { it.merchantId == "m-rendanex" }
        login = LoginSuccess(vm.authRepository.toAuthSession(match), match.me, hub.baseUrl)
        enter(vm)
    }

    @After
    fun stop() {
        System.clearProperty("rendanex.doh.servers")
        hub.stop()
    }

    private fun enter(model: MainViewModel) {
        model.uiState.value = model.currentState().copy(apiHubBase = hub.baseUrl)
        model.bootstrapDelegate.onAuthenticated(login, userAction = false)
    }

    private fun refreshOverview(model: MainViewModel) {
        model.overviewDelegate.refreshOverview(true)
        waitFor { !model.currentState().overviewState.isLoading }
    }

    @Test
    fun overviewFetchesTheSubscriptionAndARestartShowsItFromTheCache() {
        refreshOverview(vm)
        assertEquals(vm.string(R.string.status_overview_up_to_date), vm.currentState().overviewState.statusLine)
        assertEquals(nodes, vm.currentState().overviewState.subscription.concreteProxyNames)
        assertTrue(SubscriptionStore(app).readConfig("default")!!.contains("hk1.nodes.example.test"))

        // Restarted with the hub gone: the new view model shows the stored subscription.
        hub.stop()
        val restarted = MainViewModel(app)
        enter(restarted)
        refreshOverview(restarted)
        val overview = restarted.currentState().overviewState
        assertEquals(restarted.string(R.string.status_overview_refresh_failed_using_cached_subscription), overview.statusLine)
        assertEquals(nodes, overview.subscription.concreteProxyNames)
    }

    @Test
    fun theRuntimeYamlIsBuiltForTheChosenModeWithTheSubscriptionsNodes() {
        fun preparedPreview(mode: RuntimeMode): String {
            VpnControllerManager.runtimeMode.value = mode
            val (ok, message) = runBlocking { vm.runtimeDelegate.prepareRuntimeConfigAndReturn() }
            assertTrue(message, ok)
            val runtime = VpnControllerManager.runtimeRepository().preparedRuntimeStore.load()!!
            runBlocking { vm.runtimeDelegate.toggleRuntimeYamlPreview(runtime) }
            return VpnControllerManager.yamlPreview.value.content!!
        }
        val modeLine = Regex("(?m)^mode: (\\w+)$")
        for ((mode, written) in listOf(RuntimeMode.RULE to "rule", RuntimeMode.GLOBAL to "global")) {
            val preview = preparedPreview(mode)
            // The last mode line is the one the core is told at load time.
            assertEquals(written, modeLine.findAll(preview).last().groupValues[1])
            nodes.forEach { assertTrue(it, preview.contains(it)) }
        }
    }

    @Test
    fun preResolvingNodesPutsTheirAddressesInTheConfigAndOffLeavesTheNames() {
        System.setProperty("rendanex.doh.servers", "${hub.baseUrl}/resolve")
        fun stored() = SubscriptionStore(app).readConfig("default").orEmpty()
        // Each switch is flipped once the background work before it (the sign-in's refresh, the
        // last switch's fetch and its runtime prepare) is done, as a person's taps would be.
        fun settled() = repeat(2) {
            Thread.sleep(200)
            waitFor { !vm.currentState().overviewState.isLoading && !VpnControllerManager.settings.value.isPreparing }
        }
        refreshOverview(vm)
        settled()

        vm.togglePreResolveNodes()
        waitFor { stored().contains("192.0.2.11") }
        assertTrue(RuntimePreferencesStore(app).read().preResolveNodes)
        assertFalse(stored().contains("hk1.nodes.example.test"))
        assertTrue(stored().contains("192.0.2.13"))
        settled()

        vm.togglePreResolveNodes()
        assertFalse(RuntimePreferencesStore(app).read().preResolveNodes)
        waitFor { stored().contains("hk1.nodes.example.test") }
        assertFalse(stored().contains("192.0.2.11"))
    }

    @Test
    fun savedOverridesReachTheBuiltConfigAndAFailedRuleSetIsLeftOut() = runBlocking {
        val toasts = mutableListOf<String>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { vm.messages.collect { toasts += it } }
        val overrides = UserOverrides(
            rules = listOf(OverrideRule("DOMAIN", "ads.example.test", "REJECT"), OverrideRule("RULE-SET", "blocked-set", "REJECT")),
            proxyNodes = listOf(OverrideProxyNode(name = "Home SS", server = "home.example.test", port = 8388, cipher = "aes-128-gcm", password = "pw")),
            // The hub serves no rule sets, so this one can't be fetched.
            ruleProviders = listOf(OverrideRuleProvider(name = "blocked-set", url = "${hub.baseUrl}/rulesets/blocked.yaml")),
        )
        // Save & apply (ConfirmAndStopVpn) while the core runs: saved, the runtime is asked to stop,
        // and once it has, the start goes ahead again.
        refreshOverview(vm)
        val core = Robolectric.buildService(NinjaCoreService::class.java, CoreIntentFactory.createCoreStartIntent(app, RuntimeMode.RULE, "default"))
            .create().startCommand(0, 1)
        waitFor { vm.currentState().runtimeState.isServiceActive }
        val viewModel = NinjaV2ViewModelFactory(vm).create(NinjaV2ViewModel::class.java) as NinjaV2ViewModel
        val events = mutableListOf<Any>()
        val eventCollector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { events += it } }
        viewModel.dispatch(SaveOverrides(overrides))
        waitFor { generateSequence { shadowOf(app).nextStartedService }.any { it.action == "com.rendanex.runtime.CORE_STOP" } }
        assertTrue(events.isEmpty())
        core.get().onStartCommand(Intent("com.rendanex.runtime.CORE_STOP"), 0, 2)
        // The main looper's clock moves on, for the pause before the start.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Idle in events }
        core.destroy()
        assertEquals(overrides, vm.overridesSource.m())
        eventCollector.cancel()
        collector.cancel()
        assertTrue(toasts.toString(), toasts.any { it.contains("blocked-set") })

        assertTrue(vm.runtimeDelegate.prepareRuntimeConfigAndReturn().first)
        val config = Yaml().load<Map<String, Any?>>(
            File(VpnControllerManager.runtimeRepository().preparedRuntimeStore.load()!!.runtimeConfigPath).readText(),
        )
        val rules = config["rules"] as List<*>
        assertEquals("DOMAIN,ads.example.test,REJECT", rules.first())
        assertFalse(rules.toString(), rules.any { it.toString().contains("blocked-set") })
        assertFalse((config["rule-providers"] as? Map<*, *>).orEmpty().containsKey("blocked-set"))
        assertTrue((config["proxies"] as List<*>).any { (it as Map<*, *>)["name"] == "Home SS" })
        val group = (config["proxy-groups"] as List<*>).map { it as Map<*, *> }.first { it["name"] == "Proxy" }
        assertEquals("Home SS", (group["proxies"] as List<*>).first())
    }
}
