/*
 * The start's runner, shared by the tests that use the app from the start: the API hub stand-in
 * on loopback, then MainActivity under Robolectric on a device set up as the phone the app targets
 * (an arm64-v8a handset's build fields), printing the screen as the Compose stand-in shows it.
 * Steps, as a person takes them: `click:LABEL`, `type:FIELD=TEXT`, `toggle:LABEL`, and `hub:FIELD`,
 * which types the stand-in hub's address into FIELD; the screen is printed after each. The hub
 * address starts out in the app's server-address setting, as a person would have entered it.
 */
package com.rendanex.start

import android.app.LocaleManager
import android.os.LocaleList
import android.os.Looper
import androidx.compose.ui.platform.ComposeTree
import com.rendanex.JobTestSupport.asPhone
import com.rendanex.JobTestSupport.resetProcessState
import com.rendanex.app.AppPreferences
import com.rendanex.v2.MainActivity
import hub.ApiHubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class AppStart {
    lateinit var controller: ActivityController<MainActivity>
    lateinit var hub: ApiHubServer
    private val localeManager get() = RuntimeEnvironment.getApplication().getSystemService(LocaleManager::class.java)!!
    private var locales: LocaleList? = null

    fun launch() {
        resetProcessState()
        hub = ApiHubServer.start()
        asPhone()
        // The hub address goes where the app's own server-address setting keeps it, so the
        // bootstrap reaches the stand-in and never its built-in addresses.
        AppPreferences(RuntimeEnvironment.getApplication()).addHubAddresses(listOf(hub.baseUrl))
        locales = localeManager.applicationLocales
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    /** Destroying the activity detaches its screen, so the next test sees only its own. */
    fun finish() {
        controller.pause().stop().destroy()
        hub.stop()
    }

    fun steps(vararg each: String) = each.forEach { take(it) }

    fun take(step: String) {
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "click" -> ComposeTree.click(arg)
            "toggle" -> ComposeTree.toggle(arg)
            "type" -> arg.split('=', limit = 2).let { ComposeTree.type(it[0], it.getOrElse(1) { "" }) }
            "hub" -> ComposeTree.type(arg, hub.baseUrl)
            else -> error("unknown step \"$step\"")
        }
        settle()
        println("== after $step\n" + ComposeTree.dump())
    }

    /**
     * Runs the main looper until the screen stops changing (background work posts back to it).
     * When the app's locales change, Android recreates the activity (API 33 and up); Robolectric
     * doesn't, so this does that part of the host.
     */
    private fun settle() {
        var last = ""
        var still = 0
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val current = localeManager.applicationLocales
            if (current != locales) controller.recreate()
            locales = current
            val now = ComposeTree.dump()
            if (now == last) { if (++still >= 50) return } else { still = 0; last = now }
            Thread.sleep(20)
        }
    }
}
