/*
 * Labelled list of managed geo data assets with a millisecond generation time.
 */
package com.rendanex.core

data class GeoDataManifest(
    val sourceLabel: String,
    val generatedAtMs: Long,
    val assets: List<GeoDataManagedAsset>,
)
