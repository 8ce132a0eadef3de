/*
 * The store (J25), the purchase with balance (J26), the wallet recharge with its status check
 * (J27), the rewards overview (J28) and the daily check-in (J29) go through the panel's own
 * loaders and mutations to the loopback hub stand-in, for an account that starts with no balance.
 * The recharge stays unpaid until the test marks it paid, as a payment provider would.
 */
package com.rendanex.panel

import com.rendanex.auth.AuthRepository
import com.rendanex.auth.AuthSession
import com.rendanex.auth.LoginSuccess
import com.rendanex.bootstrap.ApiHubClient
import hub.ApiHubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun buysAPlanOnlyOnceARechargeIsPaid() = runBlocking {
        val store = repository.loadStoreViaHubBody(session, hub.baseUrl, client)
        assertTrue(store.toString(), store is PanelRefreshResult.Success)
        store as PanelRefreshResult.Success
        assertEquals("0.00", store.wallet?.balance)
        assertFalse(store.shopCatalog!!.items.first { it.id == 1 }.canBuy)

        assertEquals(HubFailure("insufficient_balance"), buyPlanViaHubBlock(repository, client, hub.baseUrl, session, 1))

        val created = createRechargeViaHubBlock(repository, client, hub.baseUrl, session, "10", "alipay", null)
        assertTrue(created.toString(), created is RechargeStatusSuccess)
        val tradeNo = (created as RechargeStatusSuccess).order.tradeno
        assertEquals("pending", created.order.status)
        val status = RechargeStatusQuery(repository, client, hub.baseUrl, session, tradeNo)
        assertEquals("pending", (status.run() as RechargeStatusSuccess).order.status)

        assertTrue(hub.markRechargePaid(tradeNo))
        val paid = status.run() as RechargeStatusSuccess
        assertEquals("paid", paid.order.status)
        assertEquals("10.00", paid.order.balanceAfterPaid)

        assertEquals(HubSuccess(hub.baseUrl, "0.00"), buyPlanViaHubBlock(repository, client, hub.baseUrl, session, 1))
    }

    @Test
    fun checksInOnceADay() = runBlocking {
        val before = repository.loadWelfareViaHubBlock(session, client, hub.baseUrl)
        assertTrue(before.toString(), before is PanelOverviewLoadResult.Success)
        assertTrue((before as PanelOverviewLoadResult.Success).welfare.checkIn!!.canCheckIn)

        fun checkIn() = runBlocking {
            WelfareHubMutate(client, hub.baseUrl, "/checkin", session, null) { fallback, data ->
                data.get("message")?.asString ?: fallback
            }.run()
        }
        val first = checkIn()
        assertTrue(first.toString(), first is PanelSuccessData)
        assertEquals(PanelNetworkFailure("already_checked_in"), checkIn())

        val after = repository.loadWelfareViaHubBlock(session, client, hub.baseUrl) as PanelOverviewLoadResult.Success
        assertTrue(after.welfare.checkIn!!.todayCheckedIn)
        assertEquals(1, after.welfare.checkIn!!.streakDays)
    }
}
