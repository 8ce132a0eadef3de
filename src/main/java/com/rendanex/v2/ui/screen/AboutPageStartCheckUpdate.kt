/*
 * Runs the app update check on the IO dispatcher and turns its result into UI feedback. The
 * checkingUpdate flag is set before the check and cleared after it, so the screen can show a busy
 * state. An available update goes into updateInfo, and any other result is shown as a short Toast.
 */
package com.rendanex.v2.ui.screen

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.bootstrap.ApiHubClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startCheckUpdate(
    context: android.content.Context,
    apiHubClient: ApiHubClient,
    uiState: MainUiState,
    checkingUpdate: MutableState<Boolean>,
    updateInfo: MutableState<AboutUpdateInfo?>
) {
    checkingUpdate.value = true
    // The package lookup and network request run off the caller's thread. The result comes back on
    // the caller's context, so the state writes and Toasts below happen there.
    val result = withContext(Dispatchers.IO) {
        checkAppUpdate(uiState.apiHubBase, context, apiHubClient)
    }
    // Only UpdateAvailable changes state. NoUpdate and FailedState2 only show a message, and a
    // failure message falls back to a resource string when it is blank.
    when (result) {
        is UpdateAvailable -> updateInfo.value = result.info
        is NoUpdate -> Toast.makeText(
            context,
            "已是最新版本".ifBlank { context.getString(R.string.v2_about_update_no_update) },
            Toast.LENGTH_SHORT
        ).show()

        is FailedState2 -> Toast.makeText(
            context,
            result.message.ifBlank { context.getString(R.string.v2_about_update_check_failed) },
            Toast.LENGTH_SHORT
        ).show()
    }
    checkingUpdate.value = false
}
