/*
 * J23 from the start by clicks: the Clash configuration page opens the override editor, whose
 * save (OverridesBuilder) refuses a node without a server and shows why, then saves a rule, a
 * node and a rule set that can't be fetched; the page and the runtime YAML (J19) show the rule
 * and the node and leave the rule set out, and the page's reset clears them.
 */
package com.rendanex.start

import androidx.compose.ui.platform.ComposeTree
import com.rendanex.JobTestSupport.waitFor
import com.rendanex.override.UserOverrides
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverridesEditorTest {
    private val start = AppStart()

    @Before
    fun launch() = start.launch()

    @After
    fun finish() = start.finish()

    @Test
    fun editorSavesRuleAndNodeRefusesABadNodeAndResetClearsThem() {
        val vm = start.controller.get().getMainViewModel()
        fun shown(value: String) = ComposeTree.dump().contains("value=\"$value\"")
        start.steps(
            "type:Email=alice@example.test", "type:Password=alice-pass-1", "click:Sign in", "click:Rendanex Demo",
            "click:Account", "click:Settings", "click:Override enhancement",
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
}
