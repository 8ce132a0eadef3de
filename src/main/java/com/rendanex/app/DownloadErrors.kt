/*
 * Keeps the on-disk rule-set cache in step with the user's rule providers. Stale files are pruned
 * first. Then the providers that need fetching are downloaded one at a time, and a failure is
 * recorded rather than stopping the rest.
 */
package com.rendanex.app

import clash.OverrideStore
import com.rendanex.override.OverrideRuleProvider
import com.rendanex.override.UserOverrides
import ruleset.RuleSetFiles
import java.io.File

/**
 * Deletes rule-set files that [overrides] no longer references, then downloads the enabled
 * [OverrideRuleProvider]s whose source changed since [previous] or whose file is missing.
 * Returns the download errors keyed by provider name.
 */
suspend fun SettingsDelegate.downloadErrors(
    overrides: UserOverrides,
    previous: UserOverrides,
): Map<String, String> {
    val context = viewModel.app
    val overrideStore = OverrideStore(context)
    // Names are kept for every current provider, enabled or not, so a disabled provider's file
    // survives pruning.
    val keep = overrides.ruleProviders.map { RuleSetFiles.fileName(it) }.toSet()
    val base = File(File(overrideStore.cache.context.noBackupFilesDir, "imported"), overrideStore.dirName)
    val profileDir = File(base, "providers")
    val ruleDir = File(profileDir, "rulesets")
    // Files whose names start with a dot are never deleted, and neither are directories; a missing
    // directory makes listFiles return null, so pruning is skipped.
    ruleDir.listFiles()?.forEach { file ->
        if (file.isFile && file.name !in keep && !file.name.startsWith(".")) {
            file.delete()
        }
    }

    val previousByName = previous.ruleProviders.associateBy { it.name }
    val toDownload = overrides.ruleProviders.filter { provider ->
        val old = previousByName[provider.name]
        // A provider that is new since the previous overrides has no old entry, so it is fetched
        // only when its file is missing.
        val sourceChanged = old != null &&
            (old.url != provider.url || old.format != provider.format)
        provider.enabled && (sourceChanged || !RuleSetFiles.isDownloaded(ruleDir, provider))
    }.filter { it.enabled && it.name.isNotBlank() && it.url.isNotBlank() }
    // Errors keep download order, and a repeated provider name overwrites its earlier entry.
    val errors = linkedMapOf<String, String>()
    toDownload.forEach { provider ->
        runCatching {
            overrideStore.download(provider)
        }.onFailure { error ->
            errors[provider.name] = error.message ?: "download failed"
        }
    }
    return errors
}
