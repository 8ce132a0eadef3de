/*
 * Shows a long "network unavailable" toast only on the Login and Home stages, and only when no
 * active network reports internet capability. Other stages return at once, and no state is
 * changed.
 */
package com.rendanex.v2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast

import com.rendanex.R
import com.rendanex.app.AppStage

internal fun checkNetworkForStage(stage: AppStage, context: Context, activity: MainActivity) {
    if (stage != AppStage.Login && stage != AppStage.Home) {
        return
    }
    val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java)
    // Null at any step counts as no network, so a missing service or active network also triggers
    // the toast.
    val hasNetwork =
        connectivityManager
            ?.activeNetwork
            ?.let { network ->
                connectivityManager.getNetworkCapabilities(
                    network,
                )
            }
            ?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET,
            ) == true

    if (!hasNetwork) {
        Toast.makeText(
            context,
            activity.getString(
                R.string.v2_network_unavailable_toast,
            ),
            Toast.LENGTH_LONG,
        ).show()
    }
}
