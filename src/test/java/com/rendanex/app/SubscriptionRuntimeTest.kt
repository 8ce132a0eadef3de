/*
 * The subscription and the runtime config, through MainViewModel's delegates against the hub
 * stand-in on loopback: the overview refresh fetches and caches the subscription, and a restart
 * shows it from the cache (J10); the runtime YAML is built for the chosen mode with the
 * subscription's nodes (J19); Save & apply while the core runs saves the overrides, stops the
 * runtime and, once it has stopped, starts it again (J23 with J13). Pre-resolving the nodes (J22)
 * and the overrides editor itself (J23) run from the start (start/CoreSettingsStartTest).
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
import com.rendanex.override.OverrideRule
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
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        assertTrue(SubscriptionStore(app).readConfig("default")!!.contains("jp1.nodes.example.test"))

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
    fun saveAndApplyWhileRunningStopsTheRuntimeThenStartsAgain() {
        val overrides = UserOverrides(rules = listOf(OverrideRule("DOMAIN", "ads.example.test", "REJECT")))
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
        eventCollector.cancel()
        assertEquals(overrides, vm.overridesSource.m())
    }
}
