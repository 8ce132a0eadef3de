/*
 * Asks the API hub whether a newer app build exists and reduces the answer to UpdateAvailable,
 * NoUpdate or FailedState2. It reads the installed version code from the package manager and sends
 * it in an encrypted POST to "/version". On success it reads the update flags, version, changelog
 * and download list from the payload. Hub failures and any thrown exception inside the request
 * block become FailedState2.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.app.VersionDownloadSource
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.HubAuthFailure
import com.rendanex.bootstrap.HubBusinessFailure
import com.rendanex.bootstrap.HubSuccess
import com.rendanex.bootstrap.NetworkFailure
import com.google.gson.JsonPrimitive

internal suspend fun checkAppUpdate(
    apiHubBase: String?,
    context: android.content.Context,
    apiHubClient: ApiHubClient
): UiScreen {
    // A null base becomes empty, and whitespace and trailing slashes are removed, so "  hub//  "
    // becomes "hub". A blank result fails before any request is made.
    val originValue = apiHubBase?.trim()?.trimEnd('/').orEmpty()
    if (originValue.isBlank()) {
        return FailedState2("missing_api_base")
    }

    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    // longVersionCode exists only from API 28 (P). Older devices read the deprecated int
    // versionCode and widen it to Long.
    val currentVersionCode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
    } else {
        @Suppress("DEPRECATION")
        packageInfo.versionCode.toLong()
    }
    val appVersionName = getAppVersionName(context)

    // The version code is sent as a JSON string, so 42 becomes "version":"42".
    val body = "{\"platform\":\"android\",\"version\":\"$currentVersionCode\"}"
    // Any exception from here on, including a malformed payload, ends in FailedState2 with the
    // exception message, or "network_error" when that message is null.
    return runCatching {
        val result = apiHubClient.encryptedPost(
            origin = originValue,
            path = "/version",
            body = body,
            readableActions = emptySet()
        )
        when (result) {
            is HubSuccess -> {
                val payload = result.payload.data
                val mustUpdate = payload.isMustUpdate()
                val latestVersionName = payload.getStringOrEmpty("latest_version_name")
                // This is null when the field is missing, is not a JSON primitive, or cannot be
                // read as a Long. The comparison below then gets a null target code.
                val latestVersionCode = runCatching {
                    (payload.get("latest_version_code") as? JsonPrimitive)?.asLong
                }.getOrNull()
                val changelog = payload.getStringOrEmpty("changelog")

                val downloadSources = buildList {
                    // A missing "downloads" array gives an empty list. An element that is not a
                    // JSON object throws, and the outer runCatching turns that into FailedState2.
                    payload.getAsJsonArray("downloads")?.forEach { item ->
                        val obj = item.asJsonObject
                        add(
                            VersionDownloadSource(
                                obj.getStringOrEmpty("label"),
                                obj.getStringOrEmpty("url")
                            )
                        )
                    }
                }
                // Prefer a direct download over a Play Store link.
                val apkSp = downloadSources.firstOrNull { !it.url.contains("play.google.com") }
                // The URL falls back through three choices: the first non-Play source, then the
                // first source of any kind, then an empty string. For [play, direct] it is direct,
                // for [play] it is play, and for [] it is "".
                val downloadUrl = apkSp?.url ?: downloadSources.firstOrNull()?.url.orEmpty()
                val hasNewer = hasNewerVersion(
                    currentVersionName = appVersionName,
                    currentVersionCode = currentVersionCode,
                    targetVersionName = latestVersionName,
                    targetVersionCode = latestVersionCode
                )
                when {
                    // A mandatory update is reported even when there are no download sources. An
                    // optional newer version with no sources is treated as NoUpdate.
                    mustUpdate || hasNewer -> {
                        if (!mustUpdate && downloadSources.isEmpty()) {
                            NoUpdate()
                        } else {
                            // The downloads list is copied into a new ArrayList, so
                            // AboutUpdateInfo does not share the list built above.
                            UpdateAvailable(
                                AboutUpdateInfo(
                                    latestVersion = latestVersionName,
                                    titleMessage = if (mustUpdate) "必须更新" else "有新版本",
                                    contentMessage = changelog,
                                    downloadUrl = downloadUrl,
                                    mustUpdate = mustUpdate,
                                    downloads = ArrayList(downloadSources)
                                )
                            )
                        }
                    }

                    else -> NoUpdate()
                }
            }

            is HubBusinessFailure -> FailedState2(result.message)
            is HubAuthFailure -> FailedState2(result.message)
            is NetworkFailure -> FailedState2(result.message)
        }
    }.getOrElse { error ->
        FailedState2(error.message ?: "network_error")
    }
}
