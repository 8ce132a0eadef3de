/*
 * About's update check: a "check for updates" tile (NavigationAction 24 sends the check, which
 * VnetInfoAction kind 0 starts against the hub's /version), and the update dialog it opens with
 * the release's title (ComposeSwitchLambda 0), its notes and DialogButtonContent's Download now and
 * Cancel; Download now fetches the package into the cache (downloadUpdateApk).
 */
package com.rendanex.v2.ui.screen

import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composers
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.v2.ui.vm.CheckForUpdateIntent
import kotlinx.coroutines.launch

internal fun AboutUpdateEntry(state: MainUiState) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val checking = remember { mutableStateOf(false) }
    val updateInfo = remember { mutableStateOf<AboutUpdateInfo?>(null) }
    val downloading = remember { mutableStateOf(false) }
    // The check asks the hub the app signed in through, with a client of its own.
    val client = remember { ApiHubClient(null, null, 1) }
    val check = VnetInfoAction(kotlinx.coroutines.internal.d_2(scope.coroutineContext), checking, context, client, state, updateInfo)
    val onIntent = { intent: Any? -> if (intent === CheckForUpdateIntent) check.invoke() else Unit }
    ComposeScreens.iconTile(
        Icons.placeholder("Rounded.SystemUpdate"), stringResource(R.string.v2_about_check_updates_title), getAppVersionName(context),
        NavigationAction(onIntent, 24), Composers.current, 0,
    )
    val info = updateInfo.value ?: return
    val cancel = object : () -> Any? {
        override fun invoke(): Any? { updateInfo.value = null; return Unit }
    }
    val download = object : () -> Any? {
        override fun invoke(): Any? {
            if (downloading.value) return Unit
            downloading.value = true
            scope.launch {
                val fetched = downloadUpdateApk(info.downloadUrl, context) { _, _ -> }
                downloading.value = false
                val message = when (fetched) {
                    is FileSuccess -> context.getString(R.string.v2_about_update_downloaded, fetched.file.name)
                    else -> (fetched as FailedState).message
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                // A required update keeps its dialog: the old version may not go on.
                if (fetched is FileSuccess && !info.mustUpdate) updateInfo.value = null
            }
            return Unit
        }
    }
    AlertDialog(
        onDismissRequest = { if (!info.mustUpdate) updateInfo.value = null },
        title = { invokeComposable(ComposeSwitchLambda(info, 0), Composers.current, 0) },
        text = { if (downloading.value) CircularProgressIndicator() else Text(info.contentMessage) },
        confirmButton = { invokeComposable(DialogButtonContent(info, download, 0), Composers.current, 0) },
        dismissButton = { invokeComposable(DialogButtonContent(info, cancel, 1), Composers.current, 0) },
    )
}
