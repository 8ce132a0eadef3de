/*
 * The language (J37), visual style (J38), runtime-toggle and settings-reset (J44) jobs and the
 * node-list refresh, each sent through NinjaV2ViewModel.dispatch with the view model
 * built as MainActivity builds it: the factory wraps the application's MainViewModel.
 */
package com.rendanex.v2.ui.vm

import android.content.Context
import android.os.Looper
import com.rendanex.R
import com.rendanex.app.AppLanguage
import com.rendanex.app.AppPreferences
import com.rendanex.app.AppVisualStyle
import com.rendanex.app.MainViewModel
import com.rendanex.app.AppProxyMode
import com.rendanex.app.ControllerUiState
import com.rendanex.app.RuntimePreferences
import com.rendanex.app.RuntimePreferencesStore
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each job goes through dispatch, and the result is checked twice: in the MainViewModel state and
 * in what a fresh store reads back.
 */
@RunWith(RobolectricTestRunner::class)
class NinjaV2DispatchTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: NinjaV2ViewModel

    @Before
    fun buildViewModel() {
        // The factory wraps a MainViewModel over the same application, so the checks below read
        // the very state that dispatch changed through viewModel.mainViewModel.
        viewModel = NinjaV2ViewModelFactory(MainViewModel(app)).create(NinjaV2ViewModel::class.java) as NinjaV2ViewModel
    }

    /**
     * These are the raw preferences checked below; the language and style keys hold the enum's
     * name as text, so English is stored as "English".
     */
    private fun prefs() = app.getSharedPreferences("ninja_client_android", Context.MODE_PRIVATE)

    @Test
    fun choosingALanguageStoresItAndAsksTheActivityToApplyIt() = runBlocking {
        viewModel.dispatch(SelectLanguage(AppLanguage.English))

        assertEquals("English", prefs().getString("selected_language", null))
        assertEquals(AppLanguage.English, viewModel.mainViewModel.currentState().selectedLanguage)
        assertEquals(AppLanguage.English, AppPreferences(app).loadSession().selectedLanguage)
        // eventFlow.first() suspends until an event comes; withTimeout fails the test after 2
        // seconds instead of hanging if ApplyLocale is never sent, and runBlocking lets the test
        // call these suspend functions.
        assertEquals(ApplyLocale(AppLanguage.English), withTimeout(2_000) { viewModel.eventFlow.first() })
    }

    @Test
    fun choosingAVisualStyleStoresItForTheThemeAndTheNextStart() {
        viewModel.dispatch(SelectVisualStyle(AppVisualStyle.Glass))

        assertEquals("Glass", prefs().getString("selected_visual_style", null))
        assertEquals(AppVisualStyle.Glass, viewModel.mainViewModel.currentState().selectedVisualStyle)
        assertEquals(AppVisualStyle.Glass, AppPreferences(app).loadSession().selectedVisualStyle)
    }

    @Test
    fun aRuntimeToggleFlipsThePreferenceAndStoresIt() {
        // The value is read first, so the test holds whatever the default is: one toggle must
        // leave both the state and the store at the opposite value.
        val before = viewModel.mainViewModel.currentState().runtimePreferencesState.preferences.strictRouteEnabled

        viewModel.dispatch(ToggleStrictRouteAction)

        assertEquals(!before, viewModel.mainViewModel.currentState().runtimePreferencesState.preferences.strictRouteEnabled)
        assertEquals(!before, RuntimePreferencesStore(app).read().strictRouteEnabled)
    }

    @Test
    fun resettingTheSettingsRestoresEveryDefaultAndStoresThem() {
        // Two settings are changed first so the reset has something to undo.
        viewModel.dispatch(ToggleStrictRouteAction)
        viewModel.dispatch(SelectAppProxyMode(AppProxyMode.DenyList))

        viewModel.dispatch(ResetSettingsAction)

        // The reset must equal a freshly constructed RuntimePreferences(), both in memory and as
        // read back from the store.
        assertEquals(RuntimePreferences(), viewModel.mainViewModel.currentState().runtimePreferencesState.preferences)
        assertEquals(RuntimePreferences(), RuntimePreferencesStore(app).read())
    }

    /** Without a running core, a refresh of the node list (from the picker or the surf tab) says to start it first. */
    @Test
    fun refreshingTheNodesWithoutACoreAsksToStartIt() {
        for (action in listOf(ProxyRefreshAction, LoadSurfAction)) {
            // A blank ControllerUiState is set before each action, so neither action starts from
            // what the other one left.
            VpnControllerManager.coreState.value = ControllerUiState()

            viewModel.dispatch(action)
            // Idling the main looper runs the work that dispatch queued on the main thread, so the
            // error and status lines are set before they are read.
            shadowOf(Looper.getMainLooper()).idle()

            val controller = viewModel.mainViewModel.currentState().controllerState
            assertEquals(app.getString(R.string.error_start_local_runtime_controller_first), controller.errorMessage)
            assertEquals(app.getString(R.string.status_controller_selectors_unavailable), controller.statusLine)
        }
    }
}
