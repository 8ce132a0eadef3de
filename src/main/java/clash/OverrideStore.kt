/*
 * Keeps the user's overrides as JSON in one atomic file under noBackupFilesDir, and downloads the
 * rule sets of their rule providers into the default profile's providers/rulesets folder, where
 * the config merger looks for them.
 */
package clash

import android.content.Context
import android.util.AtomicFile
import com.google.gson.Gson
import com.rendanex.override.OverrideRuleProvider
import com.rendanex.override.UserOverrides
import com.rendanex.subscription.SubscriptionStore
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import ruleset.RuleSetFiles

class OverrideStore(context: Context) {
    /** The subscription store whose imported folder holds the profile directories. */
    val cache: SubscriptionStore = SubscriptionStore(context)

    /** The profile whose runtime config the overrides are merged into. */
    val dirName: String = "default"

    val gson = Gson()
    val file = AtomicFile(File(cache.context.noBackupFilesDir, "overrides/user_overrides.json"))

    /** The saved overrides; none (the defaults) when nothing is saved or the file does not parse. */
    fun current(): UserOverrides {
        val text = runCatching { String(file.readFully(), StandardCharsets.UTF_8) }.getOrNull()
            ?: return UserOverrides()
        return runCatching { gson.fromJson(text, UserOverrides::class.java) }.getOrNull() ?: UserOverrides()
    }

    /** The overrides to merge into the next runtime config. */
    fun load(): UserOverrides = current()

    /** Writes the whole set atomically; false when the write failed and the old file stands. */
    fun saveOverrides(overrides: UserOverrides): Boolean {
        file.baseFile.parentFile?.mkdirs()
        val stream = runCatching { file.startWrite() }.getOrNull() ?: return false
        return try {
            stream.write(gson.toJson(overrides).toByteArray(StandardCharsets.UTF_8))
            file.finishWrite(stream)
            true
        } catch (e: IOException) {
            file.failWrite(stream)
            false
        }
    }

    /** The folder that rule-set files are downloaded into. */
    fun ruleSetDir(): File =
        File(File(File(File(cache.context.noBackupFilesDir, "imported"), dirName), "providers"), "rulesets")

    /**
     * Fetches the provider's URL into its rule-set file. A non-2xx answer, an empty body or a
     * network error throws, and the message names the cause; the previous file is kept.
     */
    fun download(provider: OverrideRuleProvider) {
        val connection = URL(provider.url).openConnection() as HttpURLConnection
        val body = try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            connection.instanceFollowRedirects = true
            val code = connection.responseCode
            if (code !in 200..299) throw IOException("HTTP $code")
            connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
        if (body.isEmpty()) throw IOException("empty rule set")
        val target = AtomicFile(File(ruleSetDir(), RuleSetFiles.fileName(provider)))
        target.baseFile.parentFile?.mkdirs()
        val stream = target.startWrite()
        try {
            stream.write(body)
            target.finishWrite(stream)
        } catch (e: IOException) {
            target.failWrite(stream)
            throw e
        }
    }
}
