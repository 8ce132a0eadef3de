/*
 * Hosts the app's Compose screen and the VPN start plumbing that the other functions in this
 * package call into. onCreate applies the stored language, picks the orientation, styles the
 * system bars and installs the Compose content, either into an existing ComposeView or into a new
 * one. pendingVpnRequest and vpnPermissionLauncher are shared with VpnPermissionAction, which
 * fills the first and launches the second. reportStartFailure turns a start exception into user
 * text and clears the controller flags and busy state that the start path set.
 */
package com.rendanex.v2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.t
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.x0_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.rendanex.R
import com.rendanex.app.AppLanguage
import com.rendanex.app.AppPreferences
import com.rendanex.app.MainViewModel
import com.rendanex.app.RuntimeStartRequest
import com.rendanex.service.VpnControllerManager
import com.rendanex.v2.ui.vm.NinjaV2ViewModel

import e.k_2
import e.m_2
import e.n_2
import e.q_2

import java.util.Locale

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.flow.update

class MainActivity : k_2() {

    // The delegate's own getter would take the JVM name of getMainViewModel() below.
    @get:JvmName("mainViewModelDelegate")
    private val mainViewModel: MainViewModel by viewModels()
    // A plain Lazy field, because MainScreenContent (Java) reads uiViewModel.getValue().
    @JvmField
    val uiViewModel: Lazy<NinjaV2ViewModel> = viewModels<NinjaV2ViewModel>(
        factoryProducer = { MainActivityAction(this, 0)() as ViewModelProvider.Factory },
    )
    /**
     * LazyThreadSafetyMode.NONE skips locking. In the shown code the value is read only from
     * onCreate.
     */
    private val settingsLazy: Lazy<AppPreferences> =
        lazy(LazyThreadSafetyMode.NONE) { MainActivityAction(this, 1)() as AppPreferences }

    fun getMainViewModel(): MainViewModel = mainViewModel
    /**
     * VpnPermissionAction sets this before preparing and compares it by identity to detect a newer
     * request. It is cleared when no permission intent comes back or when preparing fails.
     */
    @JvmField
    var pendingVpnRequest: RuntimeStartRequest? = null
    /**
     * Kept as a field initializer because activity result launchers must be registered before the
     * activity is started. VpnPermissionAction launches it with the intent returned by
     * RuntimeVpnUtils.prepareVpnIntent.
     */
    val vpnPermissionLauncher = registerForActivityResult(x0_2(3), VpnPermissionResultHandler(this))

    fun reportStartFailure(error: Throwable) {
        // Lowercasing with Locale.ROOT makes the substring checks case-insensitive without
        // locale-specific rules. A null message becomes empty, matches nothing and ends in the
        // generic text.
        val normalizedMessage = error.message?.lowercase(Locale.ROOT) ?: ""
        // The mismatch text needs both a SecurityException and one of its substrings. For example,
        // an IllegalStateException containing "specified package" skips that branch. A message
        // like "dlopen failed: ..." of any exception type selects the native-core text.
        val failureText: String =
            if (error is SecurityException &&
                (normalizedMessage.contains("vpn_prepare_package_uid_mismatch") ||
                    normalizedMessage.contains("does not belong to uid") ||
                    normalizedMessage.contains("cannot noteoperation") ||
                    normalizedMessage.contains("specified package"))
            ) {
                // Open the app's system settings page; a failure to open it is ignored.
                val intent =
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", packageName, null),
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                runCatching {
                    startActivity(intent)
                    true
                }.getOrDefault(false)
                // This text is chosen whether or not the settings page actually opened.
                getString(R.string.v2_runtime_vpn_uid_package_mismatch)
            } else if (normalizedMessage.contains("failed to load native core") ||
                normalizedMessage.contains("no bundled core matches this device abi set") ||
                normalizedMessage.contains("unsatisfiedlinkerror") ||
                normalizedMessage.contains("dlopen failed")
            ) {
                getString(R.string.error_native_core_so_init_failed)
            } else {
                getString(R.string.v2_runtime_start_request_failed)
            }

        // Undoes the two flags and the busy state that VpnPermissionAction sets before a start.
        // Otherwise the controller would still look like it is starting.
        VpnControllerManager.startRequested = false
        VpnControllerManager.serviceStartRequested = false
        VpnControllerManager.runtimeStateFlow.update { state ->
            state.copy(
                isPreparing = false,
                statusLine = VpnControllerManager.resourceString(R.string.status_runtime_start_request_failed),
                errorMessage = failureText,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Below API 33 the language is applied before super.onCreate and its result is ignored. On
        // 33 and above it is applied after, and a true result ends onCreate with no content set.
        if (Build.VERSION.SDK_INT < 33) {
            applyAppLanguage(
                settingsLazy.value.loadSession().selectedLanguage,
            )
        }
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= 33 &&
            applyAppLanguage(
                language = settingsLazy.value.loadSession().selectedLanguage,
            )
        ) {
            return
        }

        // For example, a 411dp-wide phone is locked to portrait, while an 800dp tablet keeps the
        // unspecified orientation.
        val isCompact =
            resources.configuration.smallestScreenWidthDp < 600

        requestedOrientation =
            if (isCompact) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        t.a(this)
        // The light-appearance flags below make the bar icons dark so they stay visible on the
        // white bars.
        window.statusBarColor = android.graphics.Color.WHITE
        window.navigationBarColor = android.graphics.Color.WHITE
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // Built once and used by both the reuse branch and the new-view branch below.
        val content =
            androidx.compose.runtime.internal.a_2(
                436294304,
                MainActivityContent(this),
                true,
            )

        val viewGroup = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // If the first child of the content frame is already a ComposeView, only its content is
        // replaced. The view-tree owner setup further down is then skipped.
        val existingComposeView = viewGroup?.getChildAt(0) as? ComposeView

        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent(content)
            return
        }

        val composeView =
            ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent(
                    content,
                )
            }

        val decorView = window.decorView
        // ComposeView looks up these owners from the view tree when it attaches. Each one is set
        // only when absent, so owners already installed on the decor view are kept.
        if (decorView.findViewTreeLifecycleOwner() == null) {
            decorView.setViewTreeLifecycleOwner(this)
        }
        if (decorView.findViewTreeViewModelStoreOwner() == null) {
            decorView.setViewTreeViewModelStoreOwner(this)
        }
        if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
            decorView.setViewTreeSavedStateRegistryOwner(this)
        }
        setContentView(
            composeView,
            androidx.activity.compose.f.a,
        )
    }

    companion object {
        // Read by the compiled-form Java helpers of this Activity.
        const val ZERO = 0

        // Aligns the per-app locale with the chosen language; returns true when the locale had to change.
        @JvmStatic
        fun applyAppLanguage(
            language: AppLanguage,
        ): Boolean {
            val languageTag = language.languageTag
            val sdk = Build.VERSION.SDK_INT
            val current: androidx.core.os.e_2
            if (sdk >= 33) {
                val localeManager = q_2.c()
                current =
                    if (localeManager != null) {
                        androidx.core.os.e_2(androidx.core.os.f(n_2.a(localeManager)))
                    } else {
                        androidx.core.os.e_2.b
                    }
            } else {
                current = q_2.c ?: androidx.core.os.e_2.b
            }
            // For example, if the stored tag is "en" and the current tags are "en", nothing
            // changes and false is returned. If the current tags were "en" and the stored tag
            // "de", the new list is requested and true is returned.
            if (current.a.a.toLanguageTags() == languageTag) {
                return false
            }
            val requested = androidx.core.os.e_2.a(languageTag)
            if (sdk >= 33) {
                val localeManager = q_2.c()
                if (localeManager != null) {
                    n_2.b(localeManager, m_2.a(requested.a.a.toLanguageTags()))
                }
            } else if (requested != q_2.c) {
                synchronized(q_2.h) {
                    q_2.c = requested
                    q_2.b()
                }
            }
            return true
        }
    }
}
