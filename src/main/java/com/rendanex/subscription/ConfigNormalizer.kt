/*
 * Turns hub payload text into a YAML config and rewrites ninja proxies that have tls set to
 * endpoints returned by NinjaEndpointResolver. decodeSubscription either returns a plain ninja
 * config as it is, or strips the Base64 envelope, extracts the NINJA tagged block and hands it to
 * rewriteNinjaProxies. rewriteNinjaProxies parses the text with SnakeYAML's SafeConstructor, maps
 * the proxies list, and dumps the result back in block style. It returns the input text whenever
 * nothing was rewritten.
 */
package com.rendanex.subscription

import android.util.Base64
import java.nio.charset.StandardCharsets
import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor
import org.yaml.snakeyaml.representer.Representer
import kotlin.text.Regex

object ConfigNormalizer {
    /**
     * Each line is trimmed before matching, so quotes and a trailing comment are allowed; for
     * example, type: "ninja" # x matches.
     */
    val typeNinjaPattern = Regex(
        """^\s*type:\s*["']?ninja["']?\s*(?:#.*)?$""",
    )
    /**
     * In multiline mode, containsMatchIn succeeds on any single line of this server shape or any
     * tls: true line.
     */
    val sentinelPattern =
        Regex(
            """(?m)^\s*(?:server:\s*["']?[A-Za-z][A-Za-z0-9_-]*?(?:01a|01b|01c|02a|02b|02c)-[0-9a-z]+(?:\.[^"'#\s]+)?["']?|tls:\s*true)\s*(?:#.*)?$""",
        )

    fun isNinjaConfig(raw: String): Boolean = raw.lineSequence().any { line ->
        typeNinjaPattern.matches(line.trim())
    }

    // A ninja config without sentinel lines is returned as it is; anything else is unwrapped
    // from the optional Base64 envelope and its NINJA block before the proxies are rewritten.
    fun decodeSubscription(raw: String): String? {
        // The check runs on decoded, while the returned text is yaml, which has had one fewer pass
        // through ma.a_2.D.
        var yaml = ma.a_2.D(raw)
        val decoded = ma.a_2.D(yaml)
        if (isNinjaConfig(decoded) && !sentinelPattern.containsMatchIn(decoded)) {
            return yaml
        }
        // The prefix is removed and trailing whitespace trimmed, then the bytes are decoded as
        // UTF-8.
        if (yaml.startsWith("ninja-obfs-v1:")) {
            val bytes = Base64.decode(yaml.removePrefix("ninja-obfs-v1:").trimEnd(), Base64.DEFAULT)
            yaml = String(bytes, StandardCharsets.UTF_8)
        }
        // Returns null when there is no NINJA block, which the repository treats as invalid
        // content.
        val block = TaggedBlock.extract(0, yaml, "NINJA")?.trimStart() ?: return null
        return rewriteNinjaProxies(block)
    }

    // Keeps the input text when parsing fails or no proxy endpoint was rewritten.
    fun rewriteNinjaProxies(yaml: String): String {
        val normalized = ma.a_2.D(yaml)
        val rewritten = runCatching {
            val options = DumperOptions()
            options.defaultFlowStyle = DumperOptions.FlowStyle.BLOCK
            val parser = Yaml(SafeConstructor(LoaderOptions()), Representer(options), options)
            // A root that is not a map keeps the input text.
            val root = parser.load<Any?>(normalized) as? Map<*, *> ?: return@runCatching null
            val config = NinjaEndpointResolver.toStringKeyMap(root)
            val proxies = config["proxies"] as? List<*> ?: return@runCatching null
            var changed = false
            val updated = proxies.map { proxy ->
                val entry = (proxy as? Map<*, *>)?.let { NinjaEndpointResolver.toStringKeyMap(it) }
                    ?: return@map proxy
                val type = entry["type"] as? String
                // tls counts only as a Boolean or a case-insensitive "true" string.
                val tls = when (val value = entry["tls"]) {
                    is Boolean -> value
                    is String -> value.equals("true", ignoreCase = true)
                    else -> false
                }
                if (type != "ninja" || !tls) {
                    return@map entry
                }
                try {
                    val server = entry["server"] as? String ?: return@map entry
                    // The port may be a number or a numeric string; for example, " 443 " becomes
                    // 443.
                    val port = (entry["port"] as? Number)?.toInt()
                        ?: (entry["port"] as? String)?.trim()?.toIntOrNull()
                        ?: return@map entry
                    val password = entry["password"] as? String ?: return@map entry
                    val nodePassword = entry["node_password"] as? String ?: return@map entry
                    val endpoint = NinjaEndpointResolver.resolve(server, port, password, nodePassword)
                    // An unresolved endpoint drops tls but does not set changed, so if no entry
                    // resolves, the whole rewrite is discarded and tls stays in the text.
                    if (endpoint == null) {
                        LinkedHashMap(entry).apply { remove("tls") }
                    } else {
                        changed = true
                        LinkedHashMap(entry).apply {
                            put("server", endpoint.server)
                            put("port", endpoint.port)
                            put("node_password", endpoint.nodePassword)
                            remove("tls")
                        }
                    }
                } catch (e: Exception) {
                    LinkedHashMap(entry).apply { remove("tls") }
                }
            }
            // The config is dumped only when at least one endpoint resolved.
            if (!changed) {
                return@runCatching null
            }
            config["proxies"] = updated
            ma.a_2.D(parser.dump(config))
        }.getOrNull()
        // Either the rewritten text or the normalized text goes through ma.a_2.D once more.
        return ma.a_2.D(rewritten ?: normalized)
    }
}
