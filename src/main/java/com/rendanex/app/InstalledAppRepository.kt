/*
 * Lists enabled installed apps other than this app's own package as UI items with a trimmed label
 * and a system-app flag, removing duplicate package names and sorting by label.
 */
package com.rendanex.app

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * Loads enabled installed apps excluding RendaNex itself, sorted by label.
 */
suspend fun loadInstalledApps(holder: PackageManagerHolder): List<InstalledAppUiState> {
    // TIRAMISU and later use the ApplicationInfoFlags overload; both branches pass no flags.
    val installed = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        holder.packageManager.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(0))
    } else {
        holder.packageManager.getInstalledApplications(0)
    }
    val apps = installed
        .asSequence()
        .filter { it.packageName != holder.context.packageName }
        .filter { it.enabled }
        .map { app -> toAppInfo(holder, app) }
        .distinctBy { it.packageName }
        .toMutableList()
        .sortedBy { it.label }
    return apps
}

/**
 * One installed app as a UI item; ControllerStatusAction's app branch maps through it as well.
 */
fun toAppInfo(holder: PackageManagerHolder, app: ApplicationInfo): InstalledAppUiState =
    InstalledAppUiState(
        app.packageName,
        runCatching {
            // A lookup that throws or gives a blank label falls back to the package name.
            holder.packageManager.getApplicationLabel(app).toString().trim()
        }.getOrNull().orEmpty().ifBlank { app.packageName },
        app.flags and ApplicationInfo.FLAG_SYSTEM != 0,
    )
