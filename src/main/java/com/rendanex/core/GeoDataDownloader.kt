/*
 * Keeps a fixed set of GeoData files in a clash folder under the app's no-backup storage and
 * fetches fresh copies from a list of mirrors. inventory reports what each expected file looks
 * like on disk, without network access. fetchAsset walks the mirrors in order: for each it reads a
 * checksum file, streams the asset into a temp file in the same folder, hashes it and returns it
 * on a match. fetchText, downloadTo and openConnection share one connection setup and treat any
 * status outside 200–299 as failure. The returned temp file is the caller's to move or delete.
 */
package com.rendanex.core

import android.content.Context
import logging.AppLog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale

/**
 * Downloads GeoData assets from the MetaCubeX mirrors into the no-backup `clash`
 * directory and checks each file against its published SHA-256 checksum.
 */
class GeoDataDownloader(context: Context) {
    companion object {
        /**
         * Matches the first standalone run of 64 hex digits, so a line such as "<hash>  geoip.dat"
         * yields just the hash. Word boundaries stop it matching inside a longer hex run.
         */
        internal val SHA256_PATTERN = Regex("\\b[a-fA-F0-9]{64}\\b")

        /**
         * Tried in this order by fetchAsset; the first mirror that passes every check wins. The
         * system property rendanex.geodata.mirrors (comma-separated base URLs) replaces the list, so
         * a run can point the download at a local server; unset, the MetaCubeX mirrors apply.
         */
        val mirrors: List<GeoDataSource>
            get() = System.getProperty("rendanex.geodata.mirrors")
                ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }
                ?.map { GeoDataSource(it, it) }
                ?: listOf(
            GeoDataSource("MetaCubeX GitHub Release", "https://github.com/MetaCubeX/meta-rules-dat/releases/download/latest"),
            GeoDataSource("MetaCubeX JSDelivr", "https://cdn.jsdelivr.net/gh/MetaCubeX/meta-rules-dat@release"),
            GeoDataSource("MetaCubeX JSDelivr-CF", "https://testingcf.jsdelivr.net/gh/MetaCubeX/meta-rules-dat@release")
        )

        private val GEODATA_FILES: List<GeoDataManagedAsset> = GeoDataFiles.geoDataFiles
    }

    @JvmField val context: Context = context.applicationContext
    val cacheDir: File = File(this.context.noBackupFilesDir, "clash")
    val cacheGate = HomeDirectoryManager { this.context }
    private val userAgent = "rendanex-geodata/1.0 (android)"

    /** Current state of the local GeoData files. */
    fun inventory(): GeoDataInventory {
        cacheGate.ensureHome(cacheDir)
        val items = GEODATA_FILES.map { asset ->
            val f = File(cacheDir, asset.localFileName)
            GeoDataAssetStatus(
                localFileName = asset.localFileName,
                remoteFileName = asset.remoteFileName,
                aliases = asset.aliases.filterIsInstance<String>(),
                sizeBytes = f.length().takeIf { f.exists() && it > 0L },
                lastModifiedAtMs = f.lastModified().takeIf { f.exists() && it > 0L },
                exists = f.exists() && f.length() > 0L
            )
        }
        return GeoDataInventory(cacheDir.absolutePath, ArrayList(items))
    }

    /**
     * Tries each mirror in turn and returns the first download whose checksum matches.
     * Throws with the first mirror's error when none succeeds.
     */
    fun fetchAsset(asset: GeoDataManagedAsset): DownloadedGeoData {
        val errors = mutableListOf<String>()
        for (source in mirrors) {
            // A fresh temp file per mirror, created in cacheDir beside the managed files. If
            // creation throws, the exception leaves fetchAsset directly.
            val tmp = File.createTempFile(asset.localFileName, ".download", cacheDir)
            try {
                val shaFile = fetchText("${source.baseUrl}/${asset.remoteFileName}.sha256sum")
                // Lowercased so one case is compared and returned. A checksum file without a
                // 64-digit hex run fails this mirror.
                val sha = SHA256_PATTERN.find(shaFile)?.value?.lowercase(Locale.US)
                    ?: throw IllegalStateException("The checksum file for '${asset.remoteFileName}' is invalid.")
                val size = downloadTo(tmp, "${source.baseUrl}/${asset.remoteFileName}")
                if (size <= 0L) throw IllegalStateException("The downloaded '${asset.remoteFileName}' file is empty.")
                val actual = tmp.sha256Hex()
                if (!actual.equals(sha, ignoreCase = true)) {
                    throw IllegalStateException("The checksum for '${asset.remoteFileName}' did not match.")
                }
                // On success the temp file is kept, and ownership passes to the caller through
                // VerifiedGeoDataDownload.
                return DownloadedGeoData(VerifiedGeoDataDownload(asset, tmp), source)
            } catch (e: Throwable) {
                // Any failure, including a checksum mismatch or empty file, deletes the partial
                // download before the next mirror is tried.
                tmp.delete()
                errors += "${source.label}: ${e.message ?: "download failed"}"
            }
        }
        // Every mirror's error is collected, but only the first is reported. The fallback text
        // applies only when no mirror was tried.
        throw IllegalStateException(errors.firstOrNull() ?: "GeoData download failed.")
    }

    private fun fetchText(url: String): String {
        AppLog.tag("GEO")
        val conn = openConnection(url)
        try {
            val code = conn.responseCode
            // For non-2xx codes the error body is still read and closed before the throw below. A
            // null stream gives an empty body.
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream
            val body = stream?.bufferedReader(StandardCharsets.UTF_8)?.use { it.readText() }
            if (code !in 200..299) throw IllegalStateException("HTTP $code from $url")
            return body.orEmpty()
        } finally {
            conn.disconnect()
        }
    }

    private fun downloadTo(output: File, url: String): Long {
        AppLog.tag("GEO")
        val conn = openConnection(url)
        try {
            val code = conn.responseCode
            if (code !in 200..299) {
                // Drain the error body before failing.
                conn.errorStream?.bufferedReader(StandardCharsets.UTF_8)?.use { it.readText() }
                throw IllegalStateException("HTTP $code from $url")
            }
            conn.inputStream.buffered().use { input ->
                output.outputStream().buffered().use { out -> input.copyTo(out) }
            }
            // Size on disk after copying, which fetchAsset rejects when zero.
            return output.length()
        } finally {
            conn.disconnect()
        }
    }

    private fun openConnection(url: String): HttpURLConnection {
        // 12 s to connect and 45 s between reads. Redirects within the same protocol are followed.
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = true
            connectTimeout = 12_000
            readTimeout = 45_000
            requestMethod = "GET"
            setRequestProperty("Accept", "*/*")
            setRequestProperty("User-Agent", userAgent)
        }
        return conn
    }

    private fun File.sha256Hex(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        inputStream().buffered().use { ins ->
            val buf = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val n = ins.read(buf)
                // read returns -1 at end of stream, which ends the loop.
                if (n <= 0) break
                digest.update(buf, 0, n)
            }
        }
        // Each byte becomes two lowercase hex digits, with negative bytes shown unsigned: -1 gives
        // "ff" and 10 gives "0a". So 32 digest bytes yield 64 characters, matching SHA256_PATTERN.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
