/*
 * Names the cached file of each user rule provider inside a profile's providers/rulesets folder,
 * and tells whether that file has been downloaded. The merger writes the same name into the
 * provider's path, so the core reads the file that the download wrote.
 */
package ruleset

import com.rendanex.override.OverrideRuleProvider
import java.io.File

object RuleSetFiles {
    /**
     * The provider name with path-unsafe characters replaced, plus an extension for its format:
     * "My List" in text format gives "My_List.txt".
     */
    fun fileName(provider: OverrideRuleProvider): String {
        val base = provider.name.trim().replace(Regex("[^A-Za-z0-9._-]"), "_").trimStart('.')
            .ifEmpty { "ruleset" }
        val extension = when (provider.format.lowercase()) {
            "text" -> "txt"
            "mrs" -> "mrs"
            else -> "yaml"
        }
        return "$base.$extension"
    }

    /** The provider's path below the rulesets folder. */
    fun pathOf(provider: OverrideRuleProvider): String = fileName(provider)

    /** An empty file counts as missing, since a failed download must not be loaded. */
    fun isDownloaded(ruleDir: File, provider: OverrideRuleProvider): Boolean {
        val file = File(ruleDir, fileName(provider))
        return file.isFile && file.length() > 0
    }

    /** The merger's check: the rulesets folder it is given already holds the provider's file. */
    fun isCached(ruleDir: File, provider: OverrideRuleProvider): Boolean = isDownloaded(ruleDir, provider)
}
