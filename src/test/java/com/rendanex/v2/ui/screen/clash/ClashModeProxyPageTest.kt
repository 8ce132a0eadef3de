/*
 * The professional proxy page (J14, J16) with a selector that lists another group, as Clash
 * configs nest them, composed as the overlay composes it, with a handler that keeps the intents it
 * is given: a tapped option that is itself a group is picked as the node, and a group picked from
 * the menu turns the pager to that group's page.
 */
package com.rendanex.v2.ui.screen.clash

import android.app.Activity
import android.os.Looper
import androidx.compose.runtime.Composers
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.node.UiNode
import androidx.compose.ui.platform.ComposeTree
import androidx.compose.ui.platform.ComposeView
import com.rendanex.JobTestSupport.resetProcessState
import com.rendanex.app.ControllerProxyGroupUiState
import com.rendanex.app.ControllerProxyOptionUiState
import com.rendanex.app.ControllerUiState
import com.rendanex.app.MainViewModel
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import com.rendanex.v2.ui.vm.SelectSurfProxy
import com.rendanex.v2.ui.vm.SelectSurfRuleGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClashModeProxyPageTest {
    private val groups = listOf(
        ControllerProxyGroupUiState("Proxy", "Selector", "HK 01", listOf(ControllerProxyOptionUiState("Auto"), ControllerProxyOptionUiState("HK 01"))),
        ControllerProxyGroupUiState("Auto", "URLTest", "JP 01", listOf(ControllerProxyOptionUiState("JP 01"))),
    )
    private val sent = mutableListOf<Any?>()

    @Test
    fun aGroupListedAsAnOptionIsPickedAndTheMenuTurnsThePage() {
        resetProcessState()
        val base = MainViewModel(RuntimeEnvironment.getApplication()).currentState()
        var state by mutableStateOf(base.copy(controllerState = ControllerUiState(groups = groups), selectedSurfRuleGroupName = "Proxy"))
        val surf = NinjaV2SurfState(emptyList(), null, null, null, null, null, null, null, null, null)
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { ClashModeProxyPage(state, surf, { intent: Any? -> sent.add(intent) }, { null }, Composers.current, 0) }
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        idle()

        // The "Auto" card on the Proxy page, not the "Auto" tab.
        tap("Auto", "Card")
        assertEquals(SelectSurfProxy("Proxy", "Auto"), sent.last())

        view.click("More")
        idle()
        tap("Auto", "MenuItem")
        assertEquals(SelectSurfRuleGroup("Auto"), sent.last())
        state = state.copy(selectedSurfRuleGroupName = "Auto")
        idle()
        assertTrue(ComposeTree.find("JP 01").isNotEmpty())
    }

    /** Clicks [text] where it stands inside a node of [kind]. */
    private fun tap(text: String, kind: String) {
        val inside = ComposeTree.find(text).first { n -> generateSequence(n) { it.parent }.any { it.kind == kind } }
        generateSequence<UiNode>(inside) { it.parent }.first { it.clickHandler != null }.click()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
