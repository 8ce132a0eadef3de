/*
 * Warns with a long toast when no active network reports internet capability, but does not stop
 * there. It clears the sign-in error and its dialog from the UI state, then either refreshes the
 * session when signed in or probes the hubs again when signed out.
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

    // currentState() is read again for each copy, so the later copy keeps the cleared messages.
    viewModel.uiState.value =
        viewModel.currentState().copy(
            authState = viewModel.currentState().authState.copy(errorMessage = null, loginErrorDialog = null),
        )

    if (viewModel.currentState().authState.hasSession) {
        viewModel.overviewDelegate.refreshOverview(true)
    } else {
        // Logged out: the hubs are probed again, with the loading state shown.
        viewModel.bootstrapDelegate.bootstrapHubs(true)
    }
}
