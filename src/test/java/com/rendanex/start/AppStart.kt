/*
 * The start's runner, shared by the tests that use the app from the start: the API hub stand-in
 * on loopback, then MainActivity under Robolectric on a device set up as the phone the app targets
 * (an arm64-v8a handset's build fields, a few installed apps with launcher entries), printing the
 * screen as the Compose stand-in shows it, in English as chosen under App language.
 * The Crisp chat stand-in runs beside the hub with the chat website of each seeded merchant that
 * names one, and the SDK is pointed at it.
 * Steps, as a person takes them: `click:LABEL` (a text, the name of an icon such as Rounded.Add,
 * or LABEL>KIND for a bare mark beside LABEL), `type:FIELD=TEXT`, `toggle:LABEL`, `hub:FIELD`, which types the stand-in hub's
 * address into FIELD, `consent:yes` / `consent:no`, the answer the person gives when the system
 * next asks for VPN consent (yes unless a step says no), and `pick:FILE`, the file the person picks
 * when the system's document picker next asks (or asks now). An activity that the app opens inside
 * its own package (the support chat) is opened over the main screen with the app's intent; while
 * it is open, its views are printed and `click:`/`type:` act on them (a button's or a text's label,
 * a field's hint), and `click:Back` is the phone's back, which closes it. After each step it prints
 * what the phone showed or ran since the last one (toasts, the consent answer, opened and closed
 * activities, the services run, the app finishing its activity or moving its task to the back) and
 * the screen. The hub address starts out in the app's server-address setting, as a person would
 * have entered it.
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
import android.net.Uri
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ComposeTree
import com.google.gson.JsonParser
import com.rendanex.JobTestSupport.asPhone
import com.rendanex.JobTestSupport.resetProcessState
import com.rendanex.app.AppLanguage
import com.rendanex.app.AppPreferences
import com.rendanex.v2.MainActivity
import crisp.CrispServer
import hub.ApiHubServer
import java.io.File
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
    lateinit var crisp: CrispServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val localeManager get() = app.getSystemService(LocaleManager::class.java)!!
    private var locales: LocaleList? = null
    /** The phone's own locale, as a resource qualifier (en-rUS). */
    private var systemLocale = ""

    /** The system's VPN consent dialog, which VpnService.prepare hands back until consent is given. */
    private val consentDialog = ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog")
    private var consent = true
    /** The file the person picks when the system's document picker next asks. */
    private var pick: File? = null

    /** The activity the app opened over the main screen inside its own package, while it is open. */
    private var opened: ActivityController<out Activity>? = null
    /** What the app did to its own activity or task (finish it, move it to the back), said once each. */
    private val endsSaid = HashSet<String>()

    /** The app's services that run, as Android keeps them between a start and a stop. */
    private val services = LinkedHashMap<String, ServiceController<out Service>>()
    private var startIds = 0
    private var toastsSeen = 0
    private val shown = Collections.newSetFromMap(IdentityHashMap<Intent, Boolean>())
    private val happened = StringBuilder()

    fun launch() {
        resetProcessState()
        hub = ApiHubServer.start()
        crisp = CrispServer(0)
        val seed = JsonParser.parseString(ApiHubServer.defaultSeed().readText()).asJsonObject
        for (merchant in seed.getAsJsonArray("merchants").map { it.asJsonObject }.filter { it.has("crisp") }) {
            crisp.addWebsite(merchant["crisp"].asString, merchant["name"].asString, false)
        }
        System.setProperty("crisp.settings.base_url", crisp.settingsBaseUrl)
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
        opened?.let { close(it) }
        controller.pause().stop().destroy()
        services.values.forEach { it.destroy() }
        hub.stop()
        System.clearProperty("crisp.settings.base_url")
        crisp.close()
    }

    fun steps(vararg each: String) = each.forEach { take(it) }

    fun take(step: String) {
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val top = opened?.get()
        when {
            top != null && step == "click:Back" -> top.onBackPressed()
            top != null && verb == "click" -> clickView(top, arg)
            top != null && verb == "type" -> arg.split('=', limit = 2).let { typeView(top, it[0], it.getOrElse(1) { "" }) }
            verb == "click" -> ComposeTree.click(arg)
            verb == "toggle" -> ComposeTree.toggle(arg)
            verb == "type" -> arg.split('=', limit = 2).let { ComposeTree.type(it[0], it.getOrElse(1) { "" }) }
            verb == "hub" -> ComposeTree.type(arg, hub.baseUrl)
            verb == "consent" -> consent = arg == "yes"
            verb == "pick" -> pick = File(arg).also { require(it.isFile) { "no file $arg" } }
            else -> error("unknown step \"$step\"")
        }
        settle()
        println("== after $step\n" + happened + screen())
        happened.clear()
    }

    /** The screen on top: the opened activity's views, else the main screen as Compose shows it. */
    fun screen(): String = opened?.get()?.let { activity ->
        viewsOf(activity.window.decorView).mapNotNull { view ->
            when (view) {
                is EditText -> "Field text=\"${view.text}\" hint=\"${view.hint ?: ""}\""
                is Button -> "Button \"${view.text}\""
                is TextView -> view.text.takeIf { it.isNotBlank() }?.let { "Text \"$it\"" }
                else -> null
            }
        }.joinToString("\n", "-- ${activity.javaClass.simpleName}\n", "\n")
    } ?: ComposeTree.dump()

    private fun viewsOf(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { viewsOf(group.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view that shows LABEL (a text or a button's, or its description), or the clickable view it sits in. */
    private fun clickView(activity: Activity, label: String) {
        val view = viewsOf(activity.window.decorView).firstOrNull { (it is TextView && it !is EditText && it.text.toString() == label) || it.contentDescription?.toString() == label }
            ?: error("no view shows \"$label\"")
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    /** Types TEXT into the field whose hint holds FIELD. */
    private fun typeView(activity: Activity, field: String, text: String) {
        val edit = viewsOf(activity.window.decorView).filterIsInstance<EditText>().firstOrNull { it.hint?.contains(field) == true }
            ?: error("no field \"$field\"")
        edit.setText(text)
    }

    /** The main screen comes back when the activity opened over it closes. */
    private fun close(top: ActivityController<out Activity>) {
        opened = null
        top.pause()
        controller.restart().resume()
        top.stop().destroy()
        happened.append("-- closed: ").append(top.get().javaClass.name).append('\n')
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
            val now = screen() + happened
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
        val file = pick
        val picker = forResult.firstOrNull { it.intent.action in setOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT) }
        if (file != null && picker != null) {
            forResult.remove(picker)
            pick = null
            val picked = Uri.parse("content://com.android.providers.downloads.documents/document/" + Uri.encode(file.name))
            shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { file.inputStream() }
            happened.append("-- picked: ").append(picked).append('\n')
            shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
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
                // Android opens the app's own activities over the main screen, with the intent sent.
                if (intent.component?.packageName == app.packageName && opened == null) {
                    controller.pause()
                    @Suppress("UNCHECKED_CAST")
                    opened = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
                    controller.stop()
                }
            }
        }
        opened?.takeIf { it.get().isFinishing }?.let { close(it) }
        val main = controller.get()
        for ((done, said) in listOf(main.isFinishing to "the app finished its activity", shadowOf(main).isTaskMovedToBack to "the app moved its task to the back")) {
            if (done && endsSaid.add(said)) happened.append("-- ").append(said).append('\n')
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
