/*
 * The sign-in stage and the account tab from the start (AppStart), by clicks and typing: the
 * login error's dialog, the server settings with the hub list (J3) and the offline login import
 * (J9), and the account tab's sign-out (J11), reset of the app's data (J4) and exit (J43).
 */
package com.rendanex.start

import androidx.compose.ui.platform.ComposeTree
import com.google.gson.JsonObject
import com.rendanex.JobTestSupport.waitFor
import com.rendanex.app.AppPreferences
import com.rendanex.subscription.SubscriptionCache
import hub.ApiHubServer
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignInStageTest {
    private val start = AppStart()
    private val app = RuntimeEnvironment.getApplication()
    private val vm get() = start.controller.get().getMainViewModel()

    @Before
    fun launch() = start.launch()

    @After
    fun finish() = start.finish()

    private fun shows(text: String) = ComposeTree.find(text).isNotEmpty()

    private fun signInAsBob() = start.steps("type:Email=bob@example.test", "type:Password=bob-pass-2", "click:Sign in", "click:Account")

    /** A wrong password offers Reset password with the email filled; an unknown email offers Register. */
    @Test
    fun loginErrorsOfferResetPasswordAndRegister() {
        start.steps("type:Email=bob@example.test", "type:Password=not-it", "click:Sign in")
        assertTrue(shows("The password is wrong for this email."))
        start.steps("click:Reset password")
        assertTrue(shows("Send reset email"))
        assertTrue(ComposeTree.dump().contains("value=\"bob@example.test\""))

        start.steps("click:Existing account", "type:Email=nobody@example.test", "type:Password=x", "click:Sign in")
        assertTrue(shows("No account is registered with this email."))
        start.steps("click:Register now")
        assertTrue(shows("Create account"))
        assertTrue(ComposeTree.dump().contains("value=\"nobody@example.test\""))
    }

    /** J3: the hub list shows the stand-in hub, current and pinged; a second address typed by hand is connected. */
    @Test
    fun serverSettingsPingTheHubsAndConnectToATypedOne() {
        val second = ApiHubServer.start()
        try {
            start.steps("click:Server settings")
            val rows = ComposeTree.dump()
            assertTrue(rows, rows.contains(start.hub.baseUrl) && shows("Current") && Regex("\"\\d+ms\"").containsMatchIn(rows))

            start.steps("type:APIHub server address=${second.baseUrl}/", "click:Connect")
            assertEquals(second.baseUrl, vm.currentState().apiHubBase)
            // The sign-in form's email field keeps what the user typed (nothing yet), not the hub.
            assertEquals("", vm.currentState().authState.loginEmail)
            assertEquals(setOf(start.hub.baseUrl, second.baseUrl), AppPreferences(app).getHubAddresses())
            // The current hub is listed first.
            val dump = ComposeTree.dump()
            assertTrue(dump, dump.indexOf(second.baseUrl) in 0 until dump.indexOf(start.hub.baseUrl))
        } finally {
            second.stop()
        }
    }

    /** J9: Import offline asks for a document; the offline login file picked there signs in offline with its nodes. */
    @Test
    fun anOfflineLoginFileImportsFromTheServerSettings() {
        val file = File.createTempFile("offline-login", ".txt").apply { deleteOnExit(); writeText(offlineFile()) }
        start.steps("click:Server settings", "click:Import offline", "pick:$file")
        waitFor("the offline login") { vm.currentState().authState.hasSession }
        start.steps("click:Surf")

        assertEquals("offline-token", vm.authRepository.tokenStore.loadAuthState()?.session?.accessToken)
        assertTrue(AppPreferences(app).loadSession().offlineStartupMode)
        assertTrue(SubscriptionCache(app).readConfig("default").orEmpty().contains("HK 01"))
        assertTrue(shows("HK 01"))
    }

    /** An offline login file as the README makes one: the JSON, Base64-encoded. */
    private fun offlineFile(): String = Base64.getEncoder().encodeToString(
        JsonObject().apply {
            addProperty("access_token", "offline-token")
            addProperty("refresh_token", "offline-refresh")
            addProperty("expires_in", 3600)
            addProperty("refresh_expires_in", 604800)
            add("merchant", JsonObject().apply { addProperty("id", "m-rendanex"); addProperty("name", "Rendanex Demo") })
            add("me", JsonObject().apply { addProperty("user_id", 7); addProperty("email", "bob@example.test") })
            addProperty(
                "ninja_yaml",
                "mixed-port: 7890\nmode: rule\nproxies:\n  - name: \"HK 01\"\n    type: ninja\n    server: hk1.offline.example.test\n" +
                    "    port: 443\n    uuid: offline-uuid\nproxy-groups:\n  - name: Proxy\n    type: select\n    proxies:\n" +
                    "      - \"HK 01\"\nrules:\n  - MATCH,Proxy\n",
            )
        }.toString().toByteArray(),
    )

    /** J11: Sign out returns to the sign-in stage with the stored session gone. */
    @Test
    fun signingOutReturnsToTheSignInStage() {
        signInAsBob()
        start.steps("click:Sign out")
        assertTrue(shows("Existing account"))
        assertNull(vm.authRepository.tokenStore.loadAuthState())
        assertNull(SubscriptionCache(app).readConfig("default"))
    }

    /** J4: Reset app data clears the merchant's data (the session, the hub, the hub list); the hub is typed again. */
    @Test
    fun resettingTheAppClearsTheMerchantData() {
        signInAsBob()
        start.steps("click:Reset app data")
        assertTrue(shows("Existing account"))
        assertNull(vm.authRepository.tokenStore.loadAuthState())
        assertNull(AppPreferences(app).loadSession().apiHubBase)
        assertTrue(AppPreferences(app).getHubAddresses().isEmpty())
        start.steps("click:Server settings")
        assertTrue(!ComposeTree.dump().contains(start.hub.baseUrl))
        // The hub is entered again by hand.
        start.steps("hub:APIHub server address", "click:Connect")
        assertEquals(start.hub.baseUrl, vm.currentState().apiHubBase)
    }

    /** J43: Exit app finishes the activity. */
    @Test
    fun exitFinishesTheActivity() {
        signInAsBob()
        start.steps("click:退出应用")
        assertTrue(start.controller.get().isFinishing)
    }
}
