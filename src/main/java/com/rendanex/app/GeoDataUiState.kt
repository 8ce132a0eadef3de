/*
 * Immutable snapshot of geo database screen state; directory, update time and error may be null.
 */
package com.rendanex.app

data class GeoDataUiState(
    val isLoading: Boolean,
    val statusLine: String,
    val directoryPath: String?,
    val assets: List<GeoDataAssetUiState>,
    val lastUpdatedAtMs: Long?,
    val errorMessage: String?
)
