/*
 * One geo data file's local and remote names, aliases, and on-disk presence, size and modification
 * time.
 */
package com.rendanex.app

data class GeoDataAssetUiState(
    val localFileName: String,
    val remoteFileName: String,
    val aliases: List<String>,
    val sizeBytes: Long?,
    val lastModifiedAtMs: Long?,
    val exists: Boolean
)
