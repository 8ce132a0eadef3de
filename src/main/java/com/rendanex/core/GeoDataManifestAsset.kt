/*
 * One manifest entry: file name, aliases, byte size and SHA-256 checksum.
 */
package com.rendanex.core

data class GeoDataManifestAsset(
    val fileName: String,
    val aliases: List<String>,
    val sizeBytes: Long,
    val sha256: String
)
