/*
 * Turns a subscription body of unknown encoding into config text by trying, in order, YAML
 * detection, Base64 decoding, JSON parsing, decryption of an AES-GCM envelope keyed from the
 * secret, and decoding of strings inside the JSON tree. decodeSubscription is the entry point. It
 * recurses on every candidate it produces and returns the first one that passes the YAML test, so
 * any stack of these encodings unwraps up to the depth cap. collectStrings and decodeNodes supply
 * candidate strings from a parsed tree, and every step uses decodeBase64.
 */
package com.rendanex.subscription

import android.util.Base64
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import crypto.Pbkdf2
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object SubscriptionDecoder {
    /**
     * Any trimmed line that starts with one of these top-level keys marks the body as YAML at
     * once, e.g. "port: 7890".
     */
    val yamlKeys = listOf("proxies:", "proxy-groups:", "rules:", "mode:", "mixed-port:", "port:", "external-controller:", "secret:", "dns:", "tun:")

    fun decodeSubscription(depth: Int, text: String, secret: String): String? {
        // Caps recursion: a call at depth 4 still runs and depth 5 returns null, so encodings that
        // never reach YAML stop instead of recursing forever.
        if (depth > 4) return null
        val trimmed = text.trim()
        if (trimmed.isBlank()) return null

        // YAML detection: quick check then line-by-line key analysis
        val lines = trimmed.lineSequence().map { it.trim() }.filter { it.isNotBlank() }.toList()
        if (lines.isNotEmpty()) {
            if (yamlKeys.any { key -> lines.any { it.startsWith(key) } }) return trimmed
            val keyCount = lines.count { yamlKeyLineRegex.matches(it.trim()) }
            val listCount = lines.count { yamlListItemRegex.matches(it.trim()) }
            // Heuristic fallback: "name: a" together with "- type: ss" gives keyCount 1 and
            // listCount 1 and counts as YAML, while a lone "a: b" line does not.
            val parsesAsJson = runCatching {
                JsonParser.parseString(trimmed).let { it.isJsonObject || it.isJsonArray }
            }.getOrDefault(false)
            if (!parsesAsJson && (keyCount >= 2 || (keyCount >= 1 && listCount >= 1))) return trimmed
        }

        // Base64 payload, decoded as is
        decodeBase64(trimmed)?.let { nested ->
            decodeSubscription(depth + 1, nested, secret)?.let { return it }
        }

        // Base64 payload restricted to the Base64 alphabet
        val decoded = if (base64Regex.matches(trimmed)) decodeBase64(trimmed) else null
        // Reached only when the unrestricted decode above did not lead to YAML.
        if (decoded != null) {
            decodeSubscription(depth + 1, decoded, secret)?.let { return it }
        }

        // JSON parse
        val root = runCatching { JsonParser.parseString(trimmed) }.getOrNull() ?: return null

        // Encrypted wrapper
        if (root is JsonObject) {
            // Only an object can be an envelope, and the plaintext goes back through the whole
            // pipeline, so it may itself be YAML, Base64 or more JSON.
            decryptEnvelope(root, secret)?.let { decrypted ->
                decodeSubscription(depth + 1, decrypted, secret)?.let { return it }
            }
        }

        // Try collected strings (payload keys first, then every key and value)
        for (value in collectStrings(root)) {
            // Tried in collectStrings order, so payload-named fields get the first chance.
            decodeSubscription(depth + 1, value, secret)?.let { return it }
        }

        // Try decoding nodes inside JSON tree
        val expanded = decodeNodes(root)
        // Gson elements compare by content, so this pass runs only when decodeNodes changed at
        // least one key or string.
        if (expanded != root) {
            for (value in collectStrings(expanded)) {
                decodeSubscription(depth + 1, value, secret)?.let { return it }
            }
        }

        // Reached when the text parsed as JSON but no step inside it led to YAML.
        return null
    }

    /**
     * Needs Base64 salt, iv and ct fields, and any algorithm tag that is present must match the
     * expected one. The key comes from secret with the iter count, or 120000 when that field is
     * absent. Each Pbkdf2 candidate is tried with AES-GCM and a 128-bit tag. Any failure,
     * including no candidates or every key failing, is caught by the outer runCatching and yields
     * null.
     */
    private fun decryptEnvelope(root: JsonObject, secret: String): String? {
        if (!root.has("salt") || !root.has("iv") || !root.has("ct")) return null
        if (root.has("__ninja_root_alg")) {
            if (root.get("__ninja_root_alg")?.asString != "aes-gcm-pbkdf2-v1") return null
        }
        return runCatching {
            val iterations = root.get("iter")?.asInt ?: 120_000
            val salt = Base64.decode(root.get("salt")?.asString ?: "", Base64.DEFAULT)
            val iv = Base64.decode(root.get("iv")?.asString ?: "", Base64.DEFAULT)
            val ciphertext = Base64.decode(root.get("ct")?.asString ?: "", Base64.DEFAULT)
            val derivedCandidates = Pbkdf2.deriveKeyCandidates(secret.toCharArray(), salt, iterations)
            if (derivedCandidates.isEmpty()) {
                error("PBKDF2 key derivation is not available on this device.")
            }
            var lastFailure: Throwable? = null
            // GCM rejects a wrong key at tag verification, so the first candidate that decrypts
            // without throwing is used. lastFailure keeps only the last error, for the final
            // exception.
            for (keyBytes in derivedCandidates) {
                val decoded = runCatching {
                    val keySpec = SecretKeySpec(keyBytes, "AES")
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, GCMParameterSpec(128, iv))
                    cipher.doFinal(ciphertext).toString(Charsets.UTF_8)
                }.getOrElse {
                    lastFailure = it
                    null
                }
                if (decoded != null) return@runCatching decoded
            }
            throw IllegalStateException("Unable to decrypt subscription payload with available PBKDF2 implementations.", lastFailure)
        }.getOrNull()
    }

    /**
     * Rebuilds the tree, replacing every object key and string value that decodes as Base64 with
     * its decoded text. Numbers, booleans and null stay unchanged. If two keys decode to the same
     * text, the later add replaces the earlier member.
     */
    fun decodeNodes(element: JsonElement): JsonElement {
        return when {
            element.isJsonObject -> JsonObject().apply {
                element.asJsonObject.entrySet().forEach { (key, value) ->
                    val decodedKey = decodeBase64(key) ?: key
                    add(decodedKey, decodeNodes(value))
                }
            }
            element.isJsonArray -> JsonArray().apply {
                element.asJsonArray.forEach { add(decodeNodes(it)) }
            }
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> {
                decodeBase64(element.asString)?.let { JsonPrimitive(it) } ?: element
            }
            else -> element
        }
    }

    /**
     * An object yields the values under payloadKeys first, then every key followed by its value's
     * strings, so payload values appear twice. For example, {"data":"x","k":"y"} gives x, data, x,
     * k, y.
     */
    fun collectStrings(element: JsonElement): List<String> {
        return when {
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> listOf(element.asString)
            element.isJsonArray -> element.asJsonArray.flatMap { collectStrings(it) }
            element.isJsonObject -> {
                val obj = element.asJsonObject
                buildList {
                    for (key in payloadKeys) {
                        obj.get(key)?.let { addAll(collectStrings(it)) }
                    }
                    for ((key, value) in obj.entrySet()) {
                        add(key)
                        addAll(collectStrings(value))
                    }
                }
            }
            else -> emptyList()
        }
    }

    val payloadKeys = listOf("yaml", "config", "content", "data", "payload", "body")
    val base64Regex = Regex("^[A-Za-z0-9+/=\\r\\n]+$")
    val yamlKeyLineRegex = Regex("^[A-Za-z0-9_'\".-]+\\s*:\\s*.*$")
    val yamlListItemRegex = Regex("^-\\s+[A-Za-z0-9_'\".-]+\\s*:.*$")

    /**
     * Malformed input makes the decoder throw, which yields null. Decoded bytes are read as UTF-8,
     * so any decodable text produces some string, even a meaningless one.
     */
    fun decodeBase64(text: String): String? = runCatching {
        Base64.decode(text.trim(), Base64.DEFAULT).toString(Charsets.UTF_8)
    }.getOrNull()
}
