/*
 * The daily check-in (J29), the rebate transfer and withdrawals (J30) and the panel overview that
 * signing in loads, with the store, the rewards and the notices (J25, J28, J31), go through the
 * panel's own loaders and mutations to the loopback hub stand-in, for an account that starts with
 * no balance and for one with a rebate and history. The purchase and the recharge (J26, J27) are
 * used from the start in start/StoreAndAccountPagesTest.
 */
package com.rendanex.panel

import com.rendanex.auth.AuthRepository
import com.rendanex.auth.AuthSession
import com.rendanex.auth.LoginSuccess
import com.rendanex.auth.MultiMatch
import com.rendanex.bootstrap.ApiHubClient
import hub.ApiHubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PanelHubFlowTest {
    private lateinit var hub: ApiHubServer
    private lateinit var session: AuthSession
    private val client = ApiHubClient(null, null, 1)
    private val repository = PanelOverviewRepository()

    @Before
    fun signIn() = runBlocking {
        hub = ApiHubServer.start()
        val auth = AuthRepository(RuntimeEnvironment.getApplication())
        session = (auth.loginViaHub(client, hub.baseUrl, "bob@example.test", "bob-pass-2") as LoginSuccess).session
    }

    @After
    fun stopHub() = hub.stop()

    /** Alice holds accounts at two merchants; the picker's choice of the first one. */
    private suspend fun alice(): AuthSession {
        val auth = AuthRepository(RuntimeEnvironment.getApplication())
        val multi = auth.loginViaHub(client, hub.baseUrl, "alice@example.test", "alice-pass-1") as MultiMatch
        return auth.toAuthSession(multi.matches.first { it.merchantId == "m-rendanex" })
    }

    @Test
    fun checksInOnceADay() = runBlocking {
        val before = repository.loadWelfareViaHubBlock(session, client, hub.baseUrl)
        assertTrue(before.toString(), before is PanelSuccess)
        assertTrue((before as PanelSuccess).welfare!!.checkIn!!.canCheckIn)

        fun checkIn() = runBlocking {
            WelfareHubMutate(client, hub.baseUrl, "/checkin", session, null) { fallback, data ->
                data.get("message")?.asString ?: fallback
            }.run()
        }
        val first = checkIn()
        assertTrue(first.toString(), first is PanelSuccessData)
        assertEquals(PanelNetworkFailure("already_checked_in"), checkIn())

        val after = (repository.loadWelfareViaHubBlock(session, client, hub.baseUrl) as PanelSuccess).welfare!!
        assertTrue(after.checkIn!!.todayCheckedIn)
        assertEquals(1, after.checkIn!!.streakDays)
    }

    @Test
    fun movesTheRebateToTheBalanceAndPaysTheRestOutToASavedAccount() = runBlocking {
        val alice = alice()
        val before = (repository.loadWelfareViaHubBlock(alice, client, hub.baseUrl) as PanelSuccess).welfare!!
        assertEquals("ALICE1", before.inviteCode)
        assertEquals("12.50", before.affiliateSummary!!.rebateBalance)
        assertEquals(listOf("alipay", "trc20"), before.affiliateAccount!!.supportedTypes)
        assertEquals(2, before.affiliateRecords.size)

        // The transfer to the balance is the withdraw of type 1 (MainViewModel.submitWelfareWithdraw).
        val moved = PanelWelfareRepository.requestWithdraw(client, hub.baseUrl, alice, 1, "5.00")
        assertEquals("7.50", (moved as WithdrawApplied).remain)

        // submitWelfareWithdrawToAccount: save the payout account, then the withdraw of type 2.
        val saved = PanelWelfareRepository.updateAffiliateAccount(client, hub.baseUrl, alice, "alipay", " alice@pay.test ", "Alice")
        assertTrue(saved.toString(), saved is AffiliateAccountApplied)
        assertEquals(
            WireDecodeFailure("HTTP 400: The amount is more than the rebate balance.", "insufficient_rebate"),
            PanelWelfareRepository.requestWithdraw(client, hub.baseUrl, alice, 2, "100.00"),
        )
        assertEquals("0.00", (PanelWelfareRepository.requestWithdraw(client, hub.baseUrl, alice, 2, "7.50") as WithdrawApplied).remain)

        val after = (repository.loadWelfareViaHubBlock(alice, client, hub.baseUrl) as PanelSuccess).welfare!!
        assertEquals("alice@pay.test", after.affiliateAccount!!.account)
        assertEquals("0.00", after.affiliateSummary!!.rebateBalance)
        val store = repository.loadStoreViaHubBody(alice, hub.baseUrl, client) as PanelSuccess
        assertEquals("35.00", store.wallet?.balance)
    }

    /**
     * The panel overview that signing in loads: every section from one pass of nine requests, the
     * notices newest first and without their scripted markup; a refused token ends it.
     */
    @Test
    fun loadsTheOverviewWithTheNoticesNewestFirstWithoutTheirScriptedMarkup() = runBlocking {
        val overview = repository.loadViaHub(session, hub.baseUrl, client) as PanelSuccess
        assertEquals("0.00", overview.wallet?.balance)
        assertTrue(overview.shopCatalog!!.items.isNotEmpty() && overview.welfare!!.checkIn!!.canCheckIn)
        val items = overview.noticeFeed!!.items
        assertEquals(listOf("Maintenance", "Welcome"), items.map { it.title })
        assertEquals("<p>Welcome to <b>Rendanex Demo</b>.</p>", items[1].safeHtmlContent)
        // The hub's maintenance notice carries an event handler and a script link; neither is kept.
        val html = items[0].safeHtmlContent
        assertTrue(html, html.startsWith("<p>JP 01 is down") && "onclick" !in html && "javascript" !in html)
        assertTrue(overview.trafficLogFeed!!.items.isEmpty())

        assertTrue(repository.loadViaHub(session.copy(accessToken = "expired"), hub.baseUrl, client) is PanelAuthFailure)
    }
}
