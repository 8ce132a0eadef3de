/*
 * AI+ (J34) while the core runs: the switch goes through NinjaV2ViewModel.dispatch to MainViewModel
 * and its delegate, the core-only service runs the native core stand-in (JNA), and the runtime
 * coordinator takes an AI+ session from the hub stand-in's control calls and writes the exit into
 * the config. VNet (J35) is used from the start (start/StoreAndAccountPagesTest).
 */
package com.rendanex.app

import android.os.Looper
import com.rendanex.JobTestSupport.asPhone
import com.rendanex.R
import com.rendanex.aiplus.AIPlusRuntimeCoordinator
import com.rendanex.aiplus.SessionStore
import com.rendanex.core.NinjaCoreBridge
import com.rendanex.core.PreparedRuntimeStore
import com.rendanex.v2.ui.vm.NinjaV2ViewModel
import com.rendanex.v2.ui.vm.NinjaV2ViewModelFactory
import com.rendanex.v2.ui.vm.SelectMerchant
import com.rendanex.v2.ui.vm.SetAIPlusEnabled
import com.rendanex.v2.ui.vm.ToggleAllowLanAccessAction
import com.rendanex.vpn.CoreIntentFactory
import com.rendanex.vpn.NinjaCoreService
import com.rendanex.vpn.VpnRuntimeStateBus
import hub.ApiHubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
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
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AIPlusVnetFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var hub: ApiHubServer
    private lateinit var vm: MainViewModel
    private lateinit var v2: NinjaV2ViewModel
    private var core: ServiceController<NinjaCoreService>? = null
    private val toasts = CopyOnWriteArrayList<String>()
    private val listener = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun start() {
        asPhone()
        hub = ApiHubServer.start()
        AppPreferences(app).addHubAddresses(listOf(hub.baseUrl))
        vm = MainViewModel(app)
        v2 = NinjaV2ViewModelFactory(vm).create(NinjaV2ViewModel::class.java) as NinjaV2ViewModel
        listener.launch { vm.messages.collect { toasts.add(it) } }
        // The route the hub selection picks at the start.
        vm.uiState.value = vm.currentState().copy(apiHubBase = hub.baseUrl)
    }

    @After
    fun stop() {
        // What the VPN service does when its kernel stops (the core-only service does not), so no
        // session outlives the test.
        AIPlusRuntimeCoordinator.onKernelStopping(app, deleteRemoteSession = true)
        core?.destroy()
        listener.cancel()
        hub.stop()
    }

    /** Until cond holds, the main looper runs what the view models posted. */
    private fun await(what: String, timeoutMs: Long = 20_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "no $what; toasts $toasts, state ${VpnRuntimeStateBus.snapshotFlow.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Signs in from the form, choosing the first merchant where there are several. */
    private fun signIn(email: String, password: String) = runBlocking {
        vm.authDelegate.submitLogin(hub.baseUrl, email, password)
        val picker = vm.currentState().merchantPickerState
        if (picker.isVisible) v2.dispatch(SelectMerchant(picker.matches.first { it.merchantId == "m-rendanex" }))
        // The sign-in's own overview refresh lands before the next step, as a person would wait.
        await("overview") { !vm.currentState().overviewState.isLoading }
        val session = vm.currentState().authState.session!!
        // The merchant's AI+ and VNet offer, as the overview refresh takes it.
        vm.overviewDelegate.refreshNinjaV2(vm.bootstrapDelegate.hubClient, hub.baseUrl, session)
    }

    /** The subscription, then the core-only service with it, as the runtime start does. */
    private fun startCore() {
        val subscription = runBlocking { vm.overviewDelegate.refreshSubscriptionViaHub() }
        assertTrue(subscription.toString(), subscription.first)
        core = Robolectric.buildService(NinjaCoreService::class.java, CoreIntentFactory.createCoreStartIntent(app, RuntimeMode.RULE, "default"))
            .create().startCommand(0, 1)
        await("core") { VpnRuntimeStateBus.snapshotFlow.value.isCoreReady }
        await("runtime state") { vm.currentState().runtimeState.isCoreReady }
    }

    private fun config() = File(PreparedRuntimeStore(app).load()!!.runtimeConfigPath).readText()

    @Test
    fun aiPlusTakesASessionOnlyForAnAccountWhoseClassAllowsIt() {
        signIn("bob@example.test", "bob-pass-2")
        v2.dispatch(SetAIPlusEnabled(true))
        assertTrue(toasts.toString(), vm.string(R.string.v2_aiplus_class_required) in toasts)
        assertFalse(SessionStore(app).loadRequest().enabled)

        signIn("alice@example.test", "alice-pass-1")
        startCore()
        v2.dispatch(SetAIPlusEnabled(true))
        assertTrue(SessionStore(app).loadRequest().isUsable)
        await("AI+ session") { aiplus.AIPlusStatusHolder.status?.sessionActive == true }
        val config = config()
        assertTrue(config, "AI Plus" in config && "hysteria2" in config)
        val id = AIPlusRuntimeCoordinator.session!!.sessionId
        await("heartbeat") { (hub.aiPlusSessions()[id] ?: 0) > 0 }

        // A runtime config reload (the LAN switch) rebuilds the core and keeps the session.
        val loaded = { NinjaCoreBridge().recentNativeLogcatEntries(200).lastOrNull { "profile loaded" in it.payload }?.timestampMs ?: 0L }
        val before = loaded()
        v2.dispatch(ToggleAllowLanAccessAction)
        await("reload") { loaded() > before }
        assertEquals(id, AIPlusRuntimeCoordinator.session?.sessionId)
        assertEquals(setOf(id), hub.aiPlusSessions().keys)

        // Off again: the session is closed at the control server and the exit leaves the config.
        v2.dispatch(SetAIPlusEnabled(false))
        await("session closed") { hub.aiPlusSessions().isEmpty() && "AI Plus" !in config() }
    }
}
