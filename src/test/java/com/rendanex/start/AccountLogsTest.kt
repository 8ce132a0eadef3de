/*
 * J32 from the start by clicks: the account's traffic logs, which the hub holds, are listed on the
 * Account tab's "Logs and diagnostics" page (with the VPN off there are no connections, so the
 * page's log shows the traffic logs).
 */
package com.rendanex.start

import androidx.compose.ui.platform.ComposeTree
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountLogsTest {
    private val start = AppStart()

    @Before
    fun launch() = start.launch()

    @After
    fun finish() = start.finish()

    @Test
    fun logsPageListsTheAccountsTrafficLogs() {
        start.steps(
            "type:Email=alice@example.test", "type:Password=alice-pass-1", "click:Sign in", "click:Rendanex Demo",
            "click:Account", "click:Logs and diagnostics",
        )
        val screen = ComposeTree.dump()
        for (node in listOf("HK 01 ↑", "JP 01 ↑")) assertTrue(screen, node in screen)
        assertTrue(screen, "No traffic logs." !in screen)
    }
}
