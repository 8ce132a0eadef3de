/*
 * The app's client for its API hub. Every call is one POST (or GET for ping) over NinjaHttpClient,
 * run through executeAppClientJsonWithPolicy, so replies are read as the {ret, msg, data} envelope
 * with its retry rules and end as one of the four HubOutcome cases:
 * - encryptedPost seals the JSON body for the hub's public key with SessionCrypto (X25519, then
 *   HKDF and AES-GCM) and opens the sealed reply with the same session key;
 * - postWithAuth sends the session's access token, merchant and device with a plain JSON body;
 * - signedCall adds an HMAC of the body under the access token and hands back the raw reply;
 * - handshake, probe, ping, checkVersion, discoverPeers, resolveDns and bootstrap serve the start,
 *   hub selection, peer lists, the built-in DNS and the subscription.
 * A call that ends in a network failure is reported to the failure listener with its hub base.
 */
package com.rendanex.bootstrap

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rendanex.auth.AuthSession
import crypto.SessionCrypto
import java.security.SecureRandom
import java.util.Base64
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class ApiHubClient(
    httpClient: NinjaHttpClient?,
    private val failureListener: ((String) -> Unit)?,
    private val maxAttempts: Int,
) {
    /** Long connect and read timeouts unless the caller brings its own client. */
    private val http: NinjaHttpClient = httpClient ?: NinjaHttpClient(3)

    /** What signedCall hands back: the raw reply, an error status with its body, or no reply. */
    sealed interface HubCallResult {
        data class Ok(val responseJsonString: String) : HubCallResult
        data class ApiError(val statusCode: Int, val body: String) : HubCallResult
        data class NetworkError(val cause: Throwable?) : HubCallResult
    }

    /** The subscription as the bootstrap path sees it: sign in again, blocked, or the config text. */
    data class BootstrapPayload(val needLogin: Boolean, val blocked: Boolean, val config: String)

    /**
     * Seals bodyJson for the hub and posts it to apiBase + path. A msg among allowedBusinessErrors
     * is reported as an auth failure, as the reply policy does for its retryOn codes.
     */
    suspend fun encryptedPost(
        apiBase: String,
        path: String,
        bodyJson: String,
        allowedBusinessErrors: Collection<String> = authErrorCodes,
    ): HubOutcome = sealedCall(apiBase, path, bodyJson, allowedBusinessErrors.toSet(), maxAttempts).first

    /** The same call under the names the update check uses. */
    suspend fun encryptedPost(
        origin: String,
        path: String,
        body: String,
        readableActions: Set<String>,
    ): HubOutcome = sealedCall(origin, path, body, readableActions, maxAttempts).first

    /** An authenticated call for the session's merchant; body null sends an empty object. */
    suspend fun postWithAuth(
        apiBase: String,
        path: String,
        merchantId: String,
        accessToken: String,
        body: JsonObject? = null,
    ): HubOutcome = authCall(apiBase, path, accessToken, merchantId, null, body)

    /** The panel's form of the authenticated call: token and device id instead of the merchant. */
    @JvmName("postWithAuthForm")
    suspend fun postWithAuth(
        baseUrl: String,
        path: String,
        token: String?,
        deviceId: String?,
        formBody: JsonObject?,
    ): HubOutcome = authCall(baseUrl, path, token.orEmpty(), null, deviceId, formBody)

    /**
     * A signed write: the body goes out with an HMAC-SHA256 over timestamp, path and body keyed
     * by the access token. The reply is not read as an envelope but handed back raw.
     */
    suspend fun signedCall(path: String, body: JsonObject, apiBase: String, session: AuthSession): HubCallResult {
        val base = apiBase.ifBlank { HubRegistry.hubs().firstOrNull().orEmpty() }.trim().trimEnd('/')
        val text = body.toString()
        val ts = (System.currentTimeMillis() / 1000L).toString()
        val headers = authHeaders(session.accessToken, session.merchantId, session.deviceId) +
            mapOf("X-Timestamp" to ts, "X-Signature" to sign(session.accessToken, ts, path, text))
        val response = try {
            http.request("POST", base + path, text, headers + ("Content-Type" to "application/json"))
        } catch (error: Throwable) {
            failureListener?.invoke(base)
            return HubCallResult.NetworkError(error)
        }
        return if (response.code in 200..299) {
            HubCallResult.Ok(response.body)
        } else {
            HubCallResult.ApiError(response.code, response.body)
        }
    }

    /**
     * Proves the hub holds the private half of the key the app trusts: a random nonce goes out
     * sealed, and only a hub that opened it can send it back inside its sealed reply.
     */
    suspend fun handshake(apiBase: String): ProbeResult {
        val nonce = ByteArray(16).also { random.nextBytes(it) }
        val nonceText = Base64.getEncoder().encodeToString(nonce)
        val body = JsonObject().apply {
            addProperty("client_ts", System.currentTimeMillis())
            addProperty("nonce", nonceText)
        }.toString()
        val (outcome, opened) = try {
            sealedCall(apiBase.trim().trimEnd('/'), "/handshake", body, authErrorCodes, 1)
        } catch (error: Throwable) {
            return ProbeFailure(error.message ?: "handshake failed")
        }
        return when (outcome) {
            is HubSuccess -> {
                val data = outcome.payload.data
                val echoed = data.get("nonce")?.takeUnless { it.isJsonNull }?.asString
                // A reply that was not sealed, or that echoes another nonce, did not come from a
                // holder of the hub key.
                if (!opened || echoed != nonceText) {
                    ProbeFailure("handshake_unverified")
                } else {
                    ProbeSuccess(HandshakeResult(data.get("server_ts")?.asLong ?: 0L))
                }
            }
            is HubAuthFailure -> ProbeFailure(outcome.message)
            is HubBusinessFailure -> ProbeFailure(outcome.message)
            is NetworkFailure -> ProbeFailure(outcome.message)
        }
    }

    /** A verified handshake, timed; null when the hub fails it. */
    suspend fun probe(hub: String): com.rendanex.app.HubSelection? {
        val base = hub.trim().trimEnd('/')
        val start = System.nanoTime()
        val result = runCatching { handshake(base) }.getOrNull()
        if (result !is ProbeSuccess) return null
        return com.rendanex.app.HubSelection(base, (System.nanoTime() - start) / 1_000_000L)
    }

    /** GET <hub>/ping; any 2xx reply means the hub is up. */
    fun ping(hub: String): Boolean =
        runCatching { http.get(hub.trim().trimEnd('/') + "/ping") }.isSuccess

    /** Asks the hub whether this app version is current; the data holds the update details. */
    suspend fun checkVersion(hub: String): HubOutcome {
        val body = JsonObject().apply {
            addProperty("platform", "android")
            addProperty("version", APP_VERSION)
        }.toString()
        return encryptedPost(hub.trim().trimEnd('/'), "/version", body, emptySet<String>())
    }

    /**
     * The hub's list of gateways, itself included. A version 2 list marks self-signed gateways and
     * is authoritative.
     */
    suspend fun discoverPeers(hub: String): PeerDiscovery? {
        val outcome = plainCall(hub.trim().trimEnd('/'), "/peers", "{}", emptyMap())
        if (outcome !is HubSuccess) return null
        val data = outcome.payload.data
        val fromV2 = (data.get("version")?.takeUnless { it.isJsonNull }?.asInt ?: 1) >= 2
        val entries = (data.get("gateways") as? JsonArray).orEmpty().mapNotNull { element ->
            val obj = element as? JsonObject ?: return@mapNotNull null
            val apiBase = obj.string("api_base")?.trim()?.trimEnd('/')?.takeIf { it.isNotBlank() }
                ?: return@mapNotNull null
            GatewayEntry(
                apiBase = apiBase,
                name = obj.string("name").orEmpty(),
                selfSigned = fromV2 && (obj.get("self_signed")?.takeUnless { it.isJsonNull }?.asBoolean ?: false),
            )
        }
        return PeerDiscovery(entries, fromV2)
    }

    /** Resolves host names through the hub: answers in order, empty, or the failure. */
    suspend fun resolveDns(apiBase: String, names: List<String>): DnsResponse {
        val body = JsonObject().apply {
            add("names", JsonArray().apply { names.forEach { add(it) } })
        }.toString()
        return when (val outcome = plainCall(apiBase.trim().trimEnd('/'), "/dns/resolve", body, emptyMap())) {
            is HubSuccess -> {
                val answers = LinkedHashMap<String, List<String>>()
                val map = outcome.payload.data.get("answers") as? JsonObject
                for (name in names) {
                    val ips = (map?.get(name) as? JsonArray).orEmpty()
                        .mapNotNull { ip -> ip.takeUnless { it.isJsonNull }?.asString?.trim()?.takeIf { it.isNotBlank() } }
                    if (ips.isNotEmpty()) answers[name] = ips
                }
                if (answers.isEmpty()) ApiEmpty else IpAnswers(answers)
            }
            is HubAuthFailure -> ApiFailure(outcome.message)
            is HubBusinessFailure -> ApiFailure(outcome.message)
            is NetworkFailure -> ApiFailure(outcome.message)
        }
    }

    /**
     * The session's subscription config through /config/ninja (or /config/ninja/v2): a rejected
     * token means signing in again, a refused subscription means blocked.
     */
    suspend fun bootstrap(session: AuthSession, apiBase: String): BootstrapPayload {
        val body = JsonObject().apply {
            addProperty("app_version", APP_VERSION)
            addProperty("client_type", "android")
        }
        val path = if (session.ninjaV2) "/config/ninja/v2" else "/config/ninja"
        return when (val outcome = postWithAuth(apiBase, path, session.merchantId, session.accessToken, body)) {
            is HubSuccess -> BootstrapPayload(false, false, outcome.payload.data.string("content").orEmpty())
            is HubAuthFailure -> BootstrapPayload(true, false, "")
            is HubBusinessFailure -> BootstrapPayload(false, true, "")
            is NetworkFailure -> throw IllegalStateException(outcome.message)
        }
    }

    private suspend fun authCall(
        apiBase: String,
        path: String,
        accessToken: String,
        merchantId: String?,
        deviceId: String?,
        body: JsonObject?,
    ): HubOutcome = plainCall(
        apiBase.trim().trimEnd('/'),
        path,
        (body ?: JsonObject()).toString(),
        authHeaders(accessToken, merchantId, deviceId),
        authErrorCodes + "invalid_token",
    )

    private suspend fun plainCall(
        base: String,
        path: String,
        body: String,
        headers: Map<String, String>,
        retryOn: Set<String> = authErrorCodes,
    ): HubOutcome {
        val result = executeAppClientJsonWithPolicy(
            call = { http.request("POST", base + path, body, headers + ("Content-Type" to "application/json")) },
            retryOn = retryOn,
            maxAttempts = maxAttempts.coerceAtLeast(1),
        )
        return toHubOutcome(base, result)
    }

    /**
     * Posts the sealed envelope and opens a sealed reply with the same key. The flag tells whether
     * the reply was sealed, which the handshake requires.
     */
    private suspend fun sealedCall(
        apiBase: String,
        path: String,
        bodyJson: String,
        retryOn: Set<String>,
        attempts: Int,
    ): Pair<HubOutcome, Boolean> {
        val base = apiBase.trim().trimEnd('/')
        val keyPair = SessionCrypto.generateKeyPair()
        val sessionKey = SessionCrypto.computeSharedSecret(keyPair.privateKey, Base64.getDecoder().decode(HUB_PUBLIC_KEY))
            ?: return NetworkFailure("key agreement failed") to false
        val envelope = SessionCrypto.encryptPayload(keyPair.publicKeyBase64, bodyJson, sessionKey)
        var opened = false
        val result = executeAppClientJsonWithPolicy(
            call = {
                val response = http.request("POST", base + path, envelope, mapOf("Content-Type" to "application/json"))
                val sealedReply = sealedPayload(response.body)
                if (sealedReply == null) {
                    response
                } else {
                    val plain = SessionCrypto.decrypt(sessionKey, sealedReply)
                        ?: throw IllegalStateException("invalid sealed reply")
                    opened = true
                    response.copy(body = String(plain, Charsets.UTF_8))
                }
            },
            retryOn = retryOn,
            maxAttempts = attempts.coerceAtLeast(1),
        )
        return toHubOutcome(base, result) to opened
    }

    private fun toHubOutcome(base: String, result: ClientResult): HubOutcome = when (result) {
        is ClientSuccess -> HubSuccess(result.payload.toHubPayload())
        is ClientAuthFailure -> HubAuthFailure(result.message)
        is ClientBusinessFailure -> HubBusinessFailure(result.message, result.payload.toHubPayload())
        is NetworkError -> {
            failureListener?.invoke(base)
            NetworkFailure(result.message)
        }
        else -> NetworkFailure("unknown result")
    }

    private fun AppClientPayload.toHubPayload(): ApiHubPayload = ApiHubPayload(ret, msg, data)

    companion object {
        /**
         * The codes that mean the credentials or the session are not accepted; the reply policy
         * reports them as auth failures.
         */
        @JvmField
        val authErrorCodes: Set<String> = setOf(
            "invalid_credentials",
            "invalid_refresh_token",
            "device_mismatch",
            "device_revoked",
            "missing_device_id",
            "invalid_user",
        )

        /** The version this build reports, the same as its User-Agent's. */
        const val APP_VERSION = "3.1.7"

        /**
         * The hub's X25519 public key (Base64, 32 bytes). The private half is held by the hub
         * only; this pair was made for this project.
         */
        const val HUB_PUBLIC_KEY = "PYVPA86aikztNMLRAvdOGwg3t3VhEnTTFVtoam2uBQk="

        private val random = SecureRandom()

        private fun authHeaders(accessToken: String, merchantId: String?, deviceId: String?): Map<String, String> =
            buildMap {
                if (accessToken.isNotBlank()) put("Authorization", "Bearer $accessToken")
                if (!merchantId.isNullOrBlank()) put("X-Merchant-Id", merchantId)
                if (!deviceId.isNullOrBlank()) put("X-Device-Id", deviceId)
            }

        private fun sign(accessToken: String, ts: String, path: String, body: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(accessToken.toByteArray(Charsets.UTF_8), "HmacSHA256"))
            val digest = mac.doFinal("$ts\n$path\n$body".toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { String.format(Locale.ROOT, "%02x", it) }
        }

        /** The Base64 payload of a sealed reply ({"payload": ...} without ret), else null. */
        private fun sealedPayload(body: String): String? {
            val obj = runCatching { JsonParser.parseString(body) as? JsonObject }.getOrNull() ?: return null
            if (obj.has("ret")) return null
            return (obj.get("payload") as? com.google.gson.JsonPrimitive)?.takeIf { it.isString }?.asString
        }

        private fun JsonArray?.orEmpty(): List<JsonElement> = this?.toList() ?: emptyList()

        private fun JsonObject.string(key: String): String? =
            get(key)?.takeUnless { it.isJsonNull }?.asString
    }
}
