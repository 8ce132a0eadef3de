/*
 * Pairs a managed geo data asset with the local file holding it.
 */
package com.rendanex.core

import java.io.File

data class VerifiedGeoDataDownload(
    val asset: GeoDataManagedAsset,
    val file: File,
)
