/*
 * Registering (J7), signing in (J5, J6) and asking for a password reset (J8) go from AuthRepository
 * through ApiHubClient's sealed envelope to the hub; here the hub is the loopback stand-in, seeded
 * from stubs/hub. The account-security page (J33) is used from the start in
 * start/StoreAndAccountPagesTest.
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
        // Bob belongs to one merchant, so the login returns LoginSuccess carrying a non-blank
        // access token.
        val single = login("bob@example.test", "bob-pass-2")
        assertTrue(single.toString(), single is LoginSuccess)
        assertTrue((single as LoginSuccess).session.accessToken.isNotBlank())

        // Alice belongs to two merchants, so the login returns MultiMatch with both matches and no
        // session yet; another part of the program turns the chosen match into a session.
        val multi = login("alice@example.test", "alice-pass-1")
        assertTrue(multi.toString(), multi is MultiMatch)
        assertEquals(2, (multi as MultiMatch).matches.size)
    }

    @Test
    fun aWrongPasswordOrAnUnknownAccountIsRefused() {
        // A wrong password only has to fail with some AuthFailure, while an unknown account must
        // fail with exactly the reason "not_registered".
        assertTrue(login("bob@example.test", "nope") is AuthFailure)
        assertEquals(AuthFailure("not_registered"), login("nobody@example.test", "x"))
    }

    @Test
    fun registersOnceWhereTheMerchantAllowsItThenSignsIn() = runBlocking {
        // The helper runs its own runBlocking inside the test's runBlocking, which works because
        // each call blocks the same thread until the hub replies.
        fun register(merchant: String) =
            runBlocking { repository.registerViaHub(client, hub.baseUrl, merchant, "carol@example.test", "carol-pass", "Carol", "") }
        // Carol's first registration at m-rendanex succeeds and she can then sign in. A second
        // registration at the same merchant fails, and so does one at m-second.
        assertTrue(register("m-rendanex") is Success)
        assertTrue(login("carol@example.test", "carol-pass") is LoginSuccess)
        assertTrue(register("m-rendanex") is Failure)
        assertTrue(register("m-second") is Failure)
    }

    @Test
    fun asksForAPasswordResetWithTheSameAnswerForAKnownAndAnUnknownAccount() = runBlocking {
        // A known and an unknown address get the same Success reply, so the caller cannot tell
        // from the answer whether the account exists.
        val sent = Success("Password reset email requested.")
        assertEquals(sent, repository.requestPasswordResetViaHub(client, hub.baseUrl, " bob@example.test "))
        assertEquals(sent, repository.requestPasswordResetViaHub(client, hub.baseUrl, "nobody@example.test"))
        // Only the known address, trimmed, gets a reset.
        assertEquals(listOf("bob@example.test"), hub.passwordResetRequests())
    }
}
