/*
 * Probes connectivity by trying each probe URL in turn, each bounded by 5-second connect and read
 * timeouts; any exception skips to the next URL.
 */
package com.rendanex.app

import java.net.HttpURLConnection
import java.net.URL

// Any 2xx/3xx answer from one of the probe URLs counts as connected.
internal fun MainViewModel.probeConnected(): Boolean {
    for (s in MainViewModel.CONNECTIVITY_PROBE_URLS) {
        try {
            val connection = URL(s).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            // Since redirects are not followed, a 3xx code comes back as is and counts.
            connection.instanceFollowRedirects = false
            connection.useCaches = false
            val code = connection.responseCode
            connection.disconnect()
            if (code in 200..399) {
                return true
            }
        } catch (_: Exception) {
        }
    }
    return false
}
