/*
 * The store, the wallet and the account pages used from the start by clicks and typing (AppStart):
 * buying a plan with the balance (J26), topping the wallet up on its payment page (J27), the
 * password change (J33), About's update check and download (J36), the keep-alive guide (J40) and
 * the VNet devices (J35, with the VPN running and the hub stand-in as the relay), and the Surf
 * tab's power control without a plan, which offers the Store (J25).
 * What a person sees is read from the Compose stand-in's tree, toasts and started screens from
 * Robolectric.
 */
package com.rendanex.start

import android.provider.Settings
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeTree
import com.rendanex.JobTestSupport.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StoreAndAccountPagesTest {
    private val start = AppStart()

    @Before
    fun launch() = start.launch()

    @After
    fun finish() = start.finish()

    private fun steps(vararg each: String) = start.steps(*each)

    private fun shows(text: String) = ComposeTree.find(text).isNotEmpty()

    /** The page that the hub's payment link opens in the payment window's web view. */
    private fun paymentPage(): String =
        shadowOf(ComposeTree.nodes().first { it.kind == "AndroidView" }.value as WebView).lastLoadedUrl

    /**
     * J26: with too little balance the plan's payment says what is missing and offers to top the
     * shortfall up; once the payment provider (here the test) has paid that order, the plan is
     * bought with the balance.
     */
    @Test
    fun buysAPlanWithTheBalanceOnceTheShortfallIsPaid() {
        steps("type:Email=bob@example.test", "type:Password=bob-pass-2", "click:Sign in", "click:Store", "click:Monthly", "click:Basic")
        assertTrue(shows("Insufficient balance: 10.00 short."))
        assertTrue(shows("Pay").not())
        steps("click:Custom amount", "click:Confirm")
        assertTrue(start.hub.markRechargePaid(paymentPage().substringAfterLast('/')))
        steps("click:I have paid")
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast())
        steps("click:Monthly", "click:Basic", "click:Pay")
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast())
        assertTrue(shows("0.00"))
    }

    /** J25: without a plan, the Surf tab's power control says so, and View plans opens the Store. */
    @Test
    fun powerWithoutAPlanOffersThePlans() {
        steps("type:Email=bob@example.test", "type:Password=bob-pass-2", "click:Sign in", "click:Surf", "click:DISCONNECTED")
        assertTrue(shows("You have no active plan. Buy one to start using the service."))
        steps("click:View plans")
        assertTrue(shows("Wallet and plans"))
    }

    /**
     * J27: Top up opens the order's payment page; "I have paid" asks the hub, which keeps the
     * order unpaid, and says so.
     */
    @Test
    fun topUpOpensThePaymentPageAndReportsTheOrderUnpaid() {
        steps("type:Email=bob@example.test", "type:Password=bob-pass-2", "click:Sign in", "click:Store", "click:Top up", "type:=10", "click:Confirm")
        val url = paymentPage()
        assertTrue(url, url.startsWith(start.hub.baseUrl + "/pay/"))
        steps("click:I have paid")
        assertEquals("支付未完成，请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    /**
     * J36: About's check asks the hub stand-in for the latest version and offers its package;
     * Download now saves it into the cache's updates folder.
     */
    @Test
    fun aboutChecksForUpdatesAndDownloadsThePackage() {
        steps("type:Email=bob@example.test", "type:Password=bob-pass-2", "click:Sign in", "click:Account", "click:About", "click:Check for updates")
        assertTrue(shows("Faster hub selection."))
        steps("click:Download now")
        waitFor("the download") { ShadowToast.getTextOfLatestToast()?.startsWith("Update downloaded") == true }
        val saved = File(RuntimeEnvironment.getApplication().cacheDir, "updates").listFiles()!!.single()
        assertTrue(saved.readText(Charsets.ISO_8859_1).endsWith("ninja 3.1.8"))
    }

    /**
     * J33: a wrong current password leaves the change-password dialog open, with what was typed
     * and the hub's answer; the right one changes it and closes the dialog.
     */
    @Test
    fun aRefusedPasswordChangeKeepsTheDialogOpen() {
        steps("type:Email=bob@example.test", "type:Password=bob-pass-2", "click:Sign in", "click:Account", "click:Account security")
        // The card's open button shows only an icon, so it is found beside the card's title.
        var title = ComposeTree.find("Change password").first()
        while (title.parent!!.children.none { it.clickHandler != null }) title = title.parent!!
        title.parent!!.children.first { it.clickHandler != null }.click()
        waitFor("the dialog") { ComposeTree.nodes().any { it.kind == "AlertDialog" } }
        steps("type:Current password=not-it", "type:New password=bob-pass-3", "type:Confirm new password=bob-pass-3", "click:Update")
        assertEquals("wrong_password", ShadowToast.getTextOfLatestToast())
        assertTrue(ComposeTree.dump().contains("value=\"bob-pass-3\""))
        steps("type:Current password=bob-pass-2", "click:Update")
        assertEquals("Password changed.", ShadowToast.getTextOfLatestToast())
        assertTrue(ComposeTree.nodes().none { it.kind == "AlertDialog" })
    }

    /**
     * J35: with the VPN running, turning VNet on joins the phone to alice's network at the relay,
     * beside her laptop; the laptop is renamed, then removed.
     */
    @Test
    fun aVnetDeviceIsRenamedAndRemoved() {
        steps("type:Email=alice@example.test", "type:Password=alice-pass-1", "click:Sign in", "click:Rendanex Demo", "click:Surf", "click:DISCONNECTED")
        steps("click:Account", "click:Settings", "click:VNet virtual network", "toggle:Enable VNet")
        waitFor("the network") { shows("Laptop") }
        assertTrue(shows("This device"))
        steps("click:Laptop", "type:Device name=Work laptop", "click:Save")
        waitFor("the new name") { shows("Work laptop") }
        steps("click:Work laptop", "click:Remove device", "click:Remove device")
        waitFor("the removal") { !shows("Work laptop") }
        assertEquals("Device removed.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * J40: the keep-alive guide's status rows are the app's own strings, and its three buttons
     * open the system screens: the unrestricted-battery request, the battery settings and the
     * app's details.
     */
    @Test
    fun keepAliveGuideOpensTheSystemSettings() {
        steps("type:Email=bob@example.test", "type:Password=bob-pass-2", "click:Sign in", "click:Account", "click:Keep-alive guide")
        for (row in listOf("Background service", "Auto restart", "Battery optimization", "Not granted")) assertTrue(row, shows(row))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val opened = listOf("Allow unrestricted battery use", "Open battery settings", "Open app details").map {
            steps("click:$it")
            app.nextStartedActivity
        }
        assertEquals(
            listOf(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS),
            opened.map { it.action },
        )
        assertEquals("package:com.rendanex", opened[2].dataString)
    }
}

