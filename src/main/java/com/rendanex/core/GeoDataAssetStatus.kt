/*
 * Describes one geo data file: names, aliases, size, modification time, presence.
 */
package com.rendanex.core

data class GeoDataAssetStatus(
    val localFileName: String,
    val remoteFileName: String,
    val aliases: List<String>,
    val sizeBytes: Long?,
    val lastModifiedAtMs: Long?,
    val exists: Boolean
)
