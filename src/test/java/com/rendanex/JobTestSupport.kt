/*
 * What the tests of the jobs share: the Robolectric device set up as an arm64 phone online on
 * Wi-Fi (NativeCoreLoader picks a core only for arm64-v8a), a wait on the main looper, and the
 * reset of process-wide state that would otherwise keep the first test's Application.
 */
package com.rendanex

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

object JobTestSupport {
    /** The build fields of an arm64 handset, as the app's device checks read them, online on Wi-Fi. */
    fun asPhone() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A.240205.004/11269751:user/release-keys")
        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setBrand("google")
        ShadowBuild.setModel("Pixel 6")
        ShadowBuild.setDevice("oriole")
        ShadowBuild.setProduct("oriole")
        ShadowBuild.setHardware("oriole")
        ShadowBuild.setTags("release-keys")
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a"))
    }

    /**
     * AndroidViewModelFactory and VpnControllerManager keep the first Application they are given
     * for the whole process, which on a phone is the only one; each test has its own, so both
     * start over with it. The work an earlier test's view model left in the manager's scope (its
     * runtime collectors, which hand the manager their own Application) is stopped first.
     */
    fun resetProcessState() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            withTimeoutOrNull(5_000) { VpnControllerManager.scope.coroutineContext.job.children.forEach { it.cancelAndJoin() } }
        }
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        ViewModelProvider.AndroidViewModelFactory.getInstance(app)
        ReflectionHelpers.setField(VpnControllerManager, "initialized", false)
        VpnControllerManager.init(app)
    }

    /** Runs the main looper (background work posts back to it) until [done] holds. */
    fun waitFor(what: String = "the condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
