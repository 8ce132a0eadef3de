/*
 * Signing in (J5, J6) and registering (J7) go from AuthRepository through ApiHubClient's sealed
 * envelope to the hub; here the hub is the loopback stand-in, seeded from stubs/hub.
 */
package com.rendanex.auth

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
class HubSignInTest {
    private lateinit var hub: ApiHubServer
    private lateinit var repository: AuthRepository
    private val client = ApiHubClient(null, null, 1)

    @Before
    fun startHub() {
        hub = ApiHubServer.start()
        repository = AuthRepository(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopHub() = hub.stop()

    private fun login(account: String, password: String): Any? = runBlocking {
        repository.loginViaHub(client, hub.baseUrl, account, password)
    }

    @Test
    fun signsInWithOneMerchantAndOffersTheChoiceWithTwo() {
        val single = login("bob@example.test", "bob-pass-2")
        assertTrue(single.toString(), single is LoginSuccess)
        assertTrue((single as LoginSuccess).session.accessToken.isNotBlank())

        val multi = login("alice@example.test", "alice-pass-1")
        assertTrue(multi.toString(), multi is MultiMatch)
        assertEquals(2, (multi as MultiMatch).matches.size)
    }

    @Test
    fun aWrongPasswordOrAnUnknownAccountIsRefused() {
        assertTrue(login("bob@example.test", "nope") is AuthFailure)
        assertEquals(AuthFailure("not_registered"), login("nobody@example.test", "x"))
    }
}
