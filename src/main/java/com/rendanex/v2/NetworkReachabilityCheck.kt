/*
 * Warns with a long toast when no active network reports internet capability, but does not stop
 * there. It clears notice, error and dialog messages from the UI state, then either refreshes the
 * session when logged in or reloads it with a toast when logged out.
 */
package com.rendanex.v2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast

import com.rendanex.R

internal fun checkNetworkReachability(activity: MainActivity) {
    // Any null in the chain counts as offline because of the "== true" comparison: no service, no
    // active network or no capabilities.
    val isOnline =
        activity.getSystemService(ConnectivityManager::class.java)
            ?.let { connectivityManager ->
                connectivityManager.activeNetwork?.let { network ->
                    connectivityManager.getNetworkCapabilities(
                        network,
                    )
                }
            }
            ?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET,
            ) == true
    if (!isOnline) {
        Toast.makeText(
            activity,
            activity.getString(
                R.string.v2_network_unavailable_toast,
            ),
            Toast.LENGTH_LONG,
        ).show()
    }
    val viewModel = activity.getMainViewModel()

    // currentUiState() is read again for each copy, so the later copy keeps the cleared messages.
    viewModel.uiState.value =
        viewModel.currentUiState().copy(
            noticeMessage = null,
            errorMessage = null,
            dialogMessage = null,
        )

    if (viewModel.currentUiState().isLoggedIn) {
        // vpnActive is dropped and isRefreshing raised before refreshSession is called.
        viewModel.uiState.value =
            viewModel.currentUiState().copy(
                vpnActive = false,
                isRefreshing = true,
            )
        viewModel.refreshSession()
    } else {
        viewModel.sessionLoader.load(showToast = true)
    }
}
