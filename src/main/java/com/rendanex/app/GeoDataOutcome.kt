/*
 * Replaces all GeoData assets as one unit on the IO dispatcher while holding the controller's
 * write lock. Either every asset is fetched and a manifest is written, or the partial downloads
 * are removed and the cache is prepared again.
 */
package com.rendanex.app

import com.rendanex.core.DownloadedGeoData
import com.rendanex.core.GeoDataFiles
import com.rendanex.core.GeoDataDownloader
import com.rendanex.core.InventoryFailure
import com.rendanex.core.InventoryResult
import com.rendanex.core.InventorySuccess
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.concurrent.withLock

/**
 * Downloads every GeoData asset while holding the controller's write lock. On failure the files
 * fetched so far are deleted and the cache is prepared again.
 */
suspend fun SettingsDelegate.updateGeoDataAssetsOutcome(): InventoryResult = withContext(Dispatchers.IO) {
    // The write lock keeps other users of stateLock out while the cache files are being replaced.
    VpnControllerManager.stateLock.writeLock().withLock {
        geoDataOutcome()
    }
}

private fun SettingsDelegate.geoDataOutcome(): InventoryResult {
    val component = VpnControllerManager.geoDataRepository
    val results = GeoDataDownloader.mirrors
    component.cacheGate.prepareCache(component.cacheDir)
    val downloads = mutableListOf<DownloadedGeoData>()
    // Holds the source of the last asset fetched; if there are no assets it stays null, and the
    // first mirror's label is used instead.
    var sourceLabel: String? = null
    return runCatching {
        GeoDataFiles.geoDataFiles.forEach { asset ->
            val downloaded = component.fetchAsset(asset)
            downloads += downloaded
            sourceLabel = downloaded.source.label
        }
        val verified = downloads.map(DownloadedGeoData::verifiedDownload)
        component.cacheGate.writeManifest(component.cacheDir, sourceLabel ?: results.first().label, verified)
        InventorySuccess(
            inventory = component.inventory(),
            sourceLabel = sourceLabel ?: results.first().label,
        )
    }.getOrElse { error ->
        downloads.forEach { if (it.verifiedDownload.file.exists()) it.verifiedDownload.file.delete() }
        component.cacheGate.prepareCache(component.cacheDir)
        InventoryFailure(component.inventory(), error.message ?: "GeoData update failed.")
    }
}
