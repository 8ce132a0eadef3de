/*
 * The start's runner, shared by the tests that use the app from the start: the API hub stand-in
 * on loopback, then MainActivity under Robolectric on a device set up as the phone the app targets
 * (an arm64-v8a handset's build fields, a few installed apps with launcher entries), printing the
 * screen as the Compose stand-in shows it, in English as chosen under App language.
 * Steps, as a person takes them: `click:LABEL` (a text, the name of an icon such as Rounded.Add,
 * or LABEL>KIND for a bare mark beside LABEL), `type:FIELD=TEXT`, `toggle:LABEL`, `hub:FIELD`, which types the stand-in hub's
 * address into FIELD, and `consent:yes` / `consent:no`, the answer the person gives when the system
 * next asks for VPN consent (yes unless a step says no). After each step it prints what the phone
 * showed or ran since the last one (toasts, the consent answer, opened activities, the services
 * run) and the screen. The hub address starts out in the app's server-address setting, as a
 * person would have entered it.
 */
package com.rendanex.start

import android.app.Activity
import android.app.LocaleManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.LocaleList
import android.os.Looper
import androidx.compose.ui.platform.ComposeTree
import com.rendanex.JobTestSupport.asPhone
import com.rendanex.JobTestSupport.resetProcessState
import com.rendanex.app.AppLanguage
import com.rendanex.app.AppPreferences
import com.rendanex.v2.MainActivity
import hub.ApiHubServer
import java.util.Collections
import java.util.IdentityHashMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers

class AppStart {
    lateinit var controller: ActivityController<MainActivity>
    lateinit var hub: ApiHubServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val localeManager get() = app.getSystemService(LocaleManager::class.java)!!
    private var locales: LocaleList? = null
    /** The phone's own locale, as a resource qualifier (en-rUS). */
    private var systemLocale = ""

    /** The system's VPN consent dialog, which VpnService.prepare hands back until consent is given. */
    private val consentDialog = ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog")
    private var consent = true

    /** The app's services that run, as Android keeps them between a start and a stop. */
    private val services = LinkedHashMap<String, ServiceController<out Service>>()
    private var startIds = 0
    private var toastsSeen = 0
    private val shown = Collections.newSetFromMap(IdentityHashMap<Intent, Boolean>())
    private val happened = StringBuilder()

    fun launch() {
        resetProcessState()
        hub = ApiHubServer.start()
        asPhone()
        installApps("org.example.browser" to "Browser", "org.example.maps" to "Maps", "org.example.chat" to "Chat")
        ShadowVpnService.setPrepareResult(Intent().setComponent(consentDialog))
        // The hub address goes where the app's own server-address setting keeps it, so the
        // bootstrap reaches the stand-in and never its built-in addresses. The person reads
        // English, chosen under App language (the app's own default is Simplified Chinese).
        AppPreferences(app).run {
            addHubAddresses(listOf(hub.baseUrl))
            preferences.edit().putString("selected_language", AppLanguage.English.name).apply()
        }
        locales = localeManager.applicationLocales
        systemLocale = RuntimeEnvironment.getQualifiers().split('-').take(2).joinToString("-")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        happened.clear()
    }

    /** Destroying the activity detaches its screen, so the next test sees only its own. */
    fun finish() {
        controller.pause().stop().destroy()
        services.values.forEach { it.destroy() }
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
            "consent" -> consent = arg == "yes"
            else -> error("unknown step \"$step\"")
        }
        settle()
        println("== after $step\n" + happened + ComposeTree.dump())
        happened.clear()
    }

    /**
     * Runs the main looper until the screen stops changing (background work posts back to it),
     * doing meanwhile the host's part that Robolectric leaves out (hostPart).
     */
    private fun settle() {
        var last = ""
        var still = 0
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            hostPart()
            val now = ComposeTree.dump() + happened
            if (now == last) { if (++still >= 50) return } else { still = 0; last = now }
            Thread.sleep(20)
        }
    }

    /**
     * What the phone does around the app: it recreates the activity when the app's locales change
     * (API 33 and up), with the configuration in the locale asked for; it answers its VPN consent
     * dialog as the person said; it runs each service the app starts or stops with that intent; and
     * it shows toasts and opens the activities the app starts (noted for the step's printout).
     */
    private fun hostPart() {
        val current = localeManager.applicationLocales
        if (current != locales) {
            RuntimeEnvironment.setQualifiers("+" + if (current.isEmpty) systemLocale else current[0].toLanguageTag().replace("-", "-r"))
            controller.recreate()
        }
        locales = current
        val instrumentation = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        val forResult = ReflectionHelpers.getField<MutableList<ShadowActivity.IntentForResult>>(instrumentation, "startedActivitiesForResults")
        forResult.firstOrNull { it.intent.component == consentDialog }?.let { asked ->
            forResult.remove(asked)
            happened.append("-- VPN consent asked: ").append(if (consent) "yes" else "no").append('\n')
            // Once given, the phone keeps the consent, and prepare asks no more.
            if (consent) ShadowVpnService.setPrepareResult(null)
            shadowOf(controller.get()).receiveResult(asked.intent, if (consent) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        }
        while (true) {
            val stopped = shadowOf(app).nextStoppedService ?: break
            services.remove(stopped.component!!.className)?.destroy()
            happened.append("-- service stopped: ").append(stopped.component!!.shortClassName).append('\n')
        }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component!!.className
            happened.append("-- service ").append(intent.component!!.shortClassName).append(": ").append(intent.action).append('\n')
            @Suppress("UNCHECKED_CAST")
            val service = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
            service.withIntent(intent).startCommand(0, ++startIds)
        }
        // A service that stopped itself is destroyed, as Android does once nothing binds it.
        services.entries.removeIf { (_, service) -> shadowOf(service.get()).isStoppedBySelf.also { if (it) service.destroy() } }
        val toasts = shadowOf(app).shownToasts
        while (toastsSeen < toasts.size) {
            happened.append("-- toast: ").append(ReflectionHelpers.getField<String>(shadowOf(toasts[toastsSeen++]), "text")).append('\n')
        }
        for (intent in ReflectionHelpers.getField<List<Intent>>(instrumentation, "startedActivities").toList()) {
            if (shown.add(intent) && intent.component != consentDialog) {
                happened.append("-- opened: ").append(intent.action ?: intent.component?.className).append(' ').append(intent.dataString.orEmpty()).append('\n')
            }
        }
    }

    /** Apps the phone has installed, each with a launcher entry, for the app-selection pages. */
    private fun installApps(vararg apps: Pair<String, String>) {
        for ((pkg, label) in apps) {
            val info = ApplicationInfo().apply { packageName = pkg; enabled = true; nonLocalizedLabel = label }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
            val main = ComponentName(pkg, "$pkg.MainActivity")
            shadowOf(app.packageManager).addActivityIfNotPresent(main)
            shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }
}
