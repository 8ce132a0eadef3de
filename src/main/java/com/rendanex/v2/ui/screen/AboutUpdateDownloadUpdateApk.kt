/*
 * Downloads an update APK with a plain HTTP GET into a timestamped file under the cache "updates"
 * directory, reporting progress after each chunk it writes. It returns FileSuccess with the file.
 * A non-2xx status becomes FailedState("http_<code>"), and any exception becomes FailedState with
 * its message or "download_failed".
 */
package com.rendanex.v2.ui.screen

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun downloadUpdateApk(
    downloadUrl: String,
    context: android.content.Context,
    onProgress: (Long, Long) -> Unit
): FetchResult = withContext(Dispatchers.IO) {
    runCatching {
        val url = URL(downloadUrl)
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            // Connect and read each time out after 12 seconds.
            connectTimeout = 12000
            readTimeout = 12000
            instanceFollowRedirects = true
            setRequestProperty("User-Agent", "clash-ninja/3.1.7 (android)")
        }

        connection.connect()
        val code = connection.responseCode
        // Any status outside 2xx stops the download before a file is created, so a 404 becomes
        // "http_404".
        if (code !in 200..299) {
            connection.disconnect()
            return@runCatching FailedState("http_$code")
        }

        // The content length is -1 when the server does not send one, and onProgress then receives
        // -1 as the total.
        val total = connection.contentLengthLong.takeIf { it >= -1L } ?: -1L

        val outDir = File(context.cacheDir, "updates").apply { mkdirs() }
        // The millisecond timestamp gives each download its own file name, so earlier downloads
        // are not overwritten.
        val outFile = File(outDir, "ninja-update-${System.currentTimeMillis()}.apk")

        connection.inputStream.use { input ->
            outFile.outputStream().use { output ->
                val buffer = ByteArray(8 * 1024)
                var downloaded = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    // If the coroutine has been cancelled, this throws. The runCatching above
                    // catches it and returns FailedState.
                    coroutineContext.ensureActive()
                    if (read == 0) continue
                    output.write(buffer, 0, read)
                    downloaded += read
                    // The callback gets the running byte count after each chunk of up to 8 KiB.
                    // For example, it gets 8192, then 16384, and so on, with the same total each
                    // time.
                    onProgress(downloaded, total)
                }
                output.flush()
            }
        }
        connection.disconnect()
        FileSuccess(outFile)
    }.getOrElse { error ->
        FailedState(error.message ?: "download_failed")
    }
}
