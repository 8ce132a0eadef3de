/*
 * The app update (J36): About's check asks the hub's sealed /version whether this build is
 * current, and the package it offers is downloaded into cacheDir/updates; here the hub is the
 * loopback stand-in, which serves the package itself.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.bootstrap.ApiHubClient
import hub.ApiHubServer
import java.io.File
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
class AppUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var hub: ApiHubServer

    @Before
    fun startHub() {
        hub = ApiHubServer.start()
    }

    @After
    fun stopHub() = hub.stop()

    @Test
    fun findsTheNewerVersionAndDownloadsItsPackage() = runBlocking {
        val checked = checkAppUpdate(hub.baseUrl, app, ApiHubClient(null, null, 1))
        assertTrue(checked.toString(), checked is UpdateAvailable)
        val info = (checked as UpdateAvailable).info
        assertEquals("3.1.8", info.latestVersion)
        assertFalse(info.mustUpdate)

        var received = 0L
        val fetched = downloadUpdateApk(info.downloadUrl, app) { done, _ -> received = done }
        assertTrue(fetched.toString(), fetched is FileSuccess)
        val file = (fetched as FileSuccess).file
        assertEquals(File(app.cacheDir, "updates"), file.parentFile)
        assertEquals(file.length(), received)
        assertTrue(file.readText(Charsets.ISO_8859_1).endsWith("ninja 3.1.8"))

        val missing = downloadUpdateApk(info.downloadUrl.replace("3.1.8", "0.0.1"), app) { _, _ -> }
        assertEquals("http_404", (missing as FailedState).message)
    }
}
