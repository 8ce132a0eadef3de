/*
 * Immutable update description: version, messages, download link, forced-update flag and download
 * options.
 */
package com.rendanex.v2.ui.screen

data class AboutUpdateInfo(
    val latestVersion: String,
    val titleMessage: String,
    val contentMessage: String,
    val downloadUrl: String,
    val mustUpdate: Boolean,
    val downloads: ArrayList<AboutUpdateDownloadOption>
)
