/*
 * Keeps the core's home directory ready: the geo data files the core reads (GeoDataFiles) and a
 * manifest that records where they came from. A new home is filled from the app's bundled assets
 * and labelled "Bundled assets"; the runtime builder rebuilds a home whose manifest is missing,
 * carries another label or no longer matches the files on disk.
 */
package com.rendanex.core

import android.content.Context
import com.google.gson.Gson
import java.io.File

class HomeDirectoryManager(private val source: () -> Any?) {
    /** Creates the directory, copies any bundled geo file it lacks and writes a missing manifest. */
    fun ensureHome(directory: File) {
        directory.mkdirs()
        val context = source() as? Context
        for (asset in managedAssets()) {
            val target = File(directory, asset.localFileName)
            if (target.isFile && target.length() > 0) continue
            // A build without the asset leaves the file absent; the core then downloads or runs
            // without it.
            val input = context?.let { runCatching { it.assets.open(asset.localFileName) }.getOrNull() } ?: continue
            val partial = File(directory, asset.localFileName + ".copy")
            input.use { stream -> partial.outputStream().use { stream.copyTo(it) } }
            if (!partial.renameTo(target)) partial.delete()
        }
        if (loadManifest(directory) == null) {
            writeManifest(directory, BUNDLED_LABEL)
        }
    }

    /** The GeoData update's name for ensureHome: the cache directory is made ready before and after. */
    fun prepareCache(directory: File) = ensureHome(directory)

    /**
     * Moves each verified download onto its managed file name in [directory] (replacing the old
     * file) and records the result under [label], so the directory holds one complete set.
     */
    fun writeManifest(directory: File, label: String, downloads: List<VerifiedGeoDataDownload>) {
        directory.mkdirs()
        for (download in downloads) {
            val target = File(directory, download.asset.localFileName)
            if (!download.file.renameTo(target)) {
                download.file.copyTo(target, overwrite = true)
                download.file.delete()
            }
        }
        writeManifest(directory, label)
    }

    /** Empties the directory and fills it again from the bundled assets. */
    fun resetHome(directory: File) {
        directory.listFiles()?.forEach { it.deleteRecursively() }
        File(directory, MANIFEST_FILE).delete()
        ensureHome(directory)
    }

    companion object {
        const val BUNDLED_LABEL = "Bundled assets"
        private const val MANIFEST_FILE = "geodata-manifest.json"
        private val gson = Gson()

        @Suppress("UNCHECKED_CAST")
        private fun managedAssets(): List<GeoDataManagedAsset> = GeoDataFiles.geoDataFiles as List<GeoDataManagedAsset>

        /** The manifest in [directory], or null when there is none or it does not parse. */
        @JvmStatic
        fun loadManifest(directory: File): GeoDataManifest? {
            val file = File(directory, MANIFEST_FILE)
            if (!file.isFile) return null
            return runCatching { gson.fromJson(file.readText(), GeoDataManifest::class.java) }.getOrNull()
                ?.takeIf { it.sourceLabel != null && it.assets != null }
        }

        /** True when every file the manifest lists is present with the size it recorded. */
        @JvmStatic
        fun manifestMatches(directory: File, manifest: GeoDataManifest): Boolean =
            manifest.assets.all { asset ->
                val file = File(directory, asset.localFileName)
                file.isFile && file.length() == asset.bundledSizeBytes
            }

        /** Records the geo files now in [directory], with their sizes, under [label]. */
        @JvmStatic
        fun writeManifest(directory: File, label: String) {
            val present = managedAssets().mapNotNull { asset ->
                val file = File(directory, asset.localFileName)
                if (!file.isFile) null
                else GeoDataManagedAsset(file.length(), asset.localFileName, asset.remoteFileName, asset.aliases)
            }
            val manifest = GeoDataManifest(label, System.currentTimeMillis(), present)
            File(directory, MANIFEST_FILE).writeText(gson.toJson(manifest))
        }
    }
}
