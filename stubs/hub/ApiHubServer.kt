/*
 * Stand-in for the app's API hub (the "APIHub" server with its AI+ control calls), for runs and
 * tests on this machine. A JDK HTTP server on 127.0.0.1 answers the hub's endpoints with the
 * {ret, msg, data} envelope: sealed calls (handshake, auth, version) are opened with the hub's
 * private key and answered sealed; authenticated calls take "Authorization: Bearer <access
 * token>"; signed writes are checked against their HMAC. Every answer is computed from the request
 * and the state in HubState, seeded from stubs/hub/hub-seed.json. The AI+ control calls live under
 * /aiplus, the address /merchantinfo gives; the VNet relay (VnetRelay) under /vnet, at the hub's
 * own address, which /merchantinfo gives as each relay's. A recharge stays unpaid unless a test
 * calls markRechargePaid. A node seeded with port 0 is on the hub's stand-in for the merchant's
 * node servers: a loopback listener that takes each connection (what the core's delay test
 * measures) and closes it; the subscription gives its port.
 *
 * Start: ApiHubServer.start(port) from tests (0 = any free port; baseUrl gives the address), or
 * the main function with a port argument, which prints the address. serveTls adds HTTPS under
 * the app's bundled private root, for hubs the app marks self-signed. It also answers the
 * connectivity probe (/generate_204) and serves a GeoData mirror (/geodata/<name>).
 */
package hub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayInputStream
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.security.KeyFactory
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class ApiHubServer private constructor(seedFile: File, port: Int) {
    private val state = HubState(JsonParser.parseString(seedFile.readText()).asJsonObject)
    private val seal = HubSeal(state.seed.obj("hub").str("private_key"))
    private val vnetRelay = VnetRelay(state)
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val nodeServer = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    /** The port the hub listens on. */
    val port: Int get() = server.address.port

    /** The hub's address, what the app's "APIHub server address" setting takes. */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    private var tlsServer: HttpsServer? = null

    /** The HTTPS address once serveTls has run; the hub lists it as a self-signed peer. */
    val tlsBaseUrl: String? get() = tlsServer?.let { "https://127.0.0.1:${it.address.port}" }

    private class Reply(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8")

    init {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "api-hub").apply { isDaemon = true } }
        server.createContext("/") { exchange -> serve(exchange) }
        server.start()
        Thread({ while (!nodeServer.isClosed) runCatching { nodeServer.accept().close() } }, "hub-node-server").apply { isDaemon = true }.start()
    }

    fun stop() {
        tlsServer?.stop(0)
        server.stop(0)
        nodeServer.close()
    }

    /**
     * Also serves the same hub over HTTPS on 127.0.0.1 (port 0 = any free port), with a server
     * certificate issued under the root the app bundles as ninja-subhub-root.pem
     * (stubs/hub/tls). Returns the HTTPS address.
     */
    fun serveTls(tlsPort: Int = 0, tlsDir: File = File(defaultSeed().parentFile, "tls")): String {
        tlsServer?.let { return tlsBaseUrl!! }
        val pem = File(tlsDir, "hub-key.pem").readText()
            .replace(Regex("-----(BEGIN|END) PRIVATE KEY-----"), "").replace(Regex("\\s"), "")
        val key = KeyFactory.getInstance("EC").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)))
        val chain = CertificateFactory.getInstance("X.509")
            .generateCertificates(ByteArrayInputStream(File(tlsDir, "hub-chain.pem").readBytes())).toTypedArray()
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("hub", key, CharArray(0), chain)
        }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, CharArray(0)) }
        val context = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        val https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), tlsPort), 0)
        https.httpsConfigurator = HttpsConfigurator(context)
        https.executor = server.executor
        https.createContext("/") { exchange -> serve(exchange) }
        https.start()
        tlsServer = https
        return tlsBaseUrl!!
    }

    /** Marks a recharge paid and credits it, as a payment provider would. For tests only. */
    fun markRechargePaid(tradeNo: String): Boolean = synchronized(state) { state.markRechargePaid(tradeNo) }

    /** The AI+ sessions the control calls hold, each with the heartbeats it has had. */
    fun aiPlusSessions(): Map<String, Int> = synchronized(state) { state.aiPlusSessions.mapValues { it.value.heartbeats } }

    /** The e-mail addresses a password reset was asked for, in order. */
    fun passwordResetRequests(): List<String> = synchronized(state) { state.passwordResetRequests.toList() }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            synchronized(state) { route(exchange, body) }
        } catch (error: Throwable) {
            Reply(500, envelope(0, "server_error: ${error.message}", null))
        }
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        if (reply.status == 204) {
            exchange.sendResponseHeaders(204, -1)
        } else {
            exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        exchange.close()
    }

    private fun route(exchange: HttpExchange, body: String): Reply {
        val path = exchange.requestURI.path.trimEnd('/').ifEmpty { "/" }
        val method = exchange.requestMethod.uppercase()
        when {
            path == "/ping" -> return ok(JsonObject().apply { addProperty("server_ts", System.currentTimeMillis()) }, "pong")
            path == "/generate_204" -> return Reply(204, "")
            path.startsWith("/downloads/") -> return download(path.removePrefix("/downloads/"))
            path.startsWith("/pay/") -> return payPage(path.removePrefix("/pay/"))
            path.startsWith("/geodata/") -> return geoData(path.removePrefix("/geodata/"))
            path == "/resolve" && method == "GET" -> return doh(exchange)
            path.startsWith("/aiplus/") -> return aiPlus(exchange, method, path.removePrefix("/aiplus"), parse(body))
            path.startsWith("/vnet/") -> return vnet(exchange, path.removePrefix("/vnet"), parse(body))
        }
        if (method != "POST") return Reply(405, envelope(0, "method_not_allowed", null))
        if (path in sealedPaths) return sealed(exchange, path, body)
        val json = parse(body) ?: return fail("invalid_json", 400)
        return when (path) {
            "/peers" -> peers(exchange)
            "/dns/resolve" -> resolve(json)
            else -> authed(exchange, path, body, json)
        }
    }

    // ---- sealed calls --------------------------------------------------------------------------

    private fun sealed(exchange: HttpExchange, path: String, body: String): Reply {
        val outer = parse(body) ?: return fail("bad_envelope", 400)
        val key: ByteArray
        val inner: JsonObject
        try {
            key = seal.sessionKey(outer.str("client_pub"))
            inner = JsonParser.parseString(seal.open(key, outer.str("payload"))).asJsonObject
        } catch (error: Exception) {
            return fail("bad_envelope", 400)
        }
        val reply = when (path) {
            "/handshake" -> ok(JsonObject().apply {
                addProperty("server_ts", System.currentTimeMillis())
                addProperty("nonce", inner.str("nonce"))
            })
            "/auth/login" -> login(inner)
            "/auth/refresh" -> refresh(inner)
            "/auth/register" -> register(inner)
            "/auth/password/reset/request" -> passwordReset(inner)
            "/version" -> version(exchange, inner)
            else -> fail("not_found", 404)
        }
        val sealedBody = JsonObject().apply { addProperty("payload", seal.seal(key, reply.body)) }
        return Reply(reply.status, sealedBody.toString())
    }

    private fun login(body: JsonObject): Reply {
        val email = body.str("email").trim()
        val password = body.str("password")
        val deviceId = body.str("device_id").trim()
        if (deviceId.isEmpty()) return fail("missing_device_id")
        val known = state.merchants.mapNotNull { state.account(it, email) }
        if (known.isEmpty()) return fail("not_registered")
        val good = known.filter { state.passwordMatches(it, password) }
        // The codes the app's sign-in names: not_registered above, wrong_password here.
        if (good.isEmpty()) return fail("wrong_password")
        val matched = JsonArray()
        for (account in good) {
            state.addDevice(account, deviceId)
            val (access, refresh) = state.issueTokens(account, deviceId)
            val m = account.merchant.json
            matched.add(JsonObject().apply {
                addProperty("merchant_id", account.merchant.id)
                addProperty("merchant_name", account.merchant.name)
                addProperty("merchant_icon", m.str("icon"))
                addProperty("website", m.str("website"))
                addProperty("crisp", m.str("crisp"))
                addProperty("inbox", m.str("inbox"))
                addProperty("ninja_v2", m.bool("ninja_v2"))
                addProperty("access_token", access.value)
                addProperty("refresh_token", refresh.value)
                addProperty("expires_in", HubState.ACCESS_TTL_S)
                add("me", state.profile(account))
            })
        }
        return ok(JsonObject().apply { add("matched", matched) })
    }

    private fun refresh(body: JsonObject): Reply {
        val old = state.refreshTokens[body.str("refresh_token")]
        if (old == null || old.expiresAt < System.currentTimeMillis() || old.account.merchant.id != body.str("merchant_id")) {
            return fail("invalid_refresh_token")
        }
        if (old.deviceId !in old.account.devices) return fail("device_revoked")
        // A refresh token is good once; the access token it belonged with goes too.
        state.refreshTokens.remove(old.value)
        state.accessTokens.values.removeIf { it.account === old.account && it.deviceId == old.deviceId }
        val (access, refresh) = state.issueTokens(old.account, old.deviceId)
        return ok(JsonObject().apply {
            addProperty("access_token", access.value)
            addProperty("refresh_token", refresh.value)
            addProperty("expires_in", HubState.ACCESS_TTL_S)
            addProperty("refresh_expires_in", HubState.REFRESH_TTL_S)
        })
    }

    private fun register(body: JsonObject): Reply {
        val merchant = state.merchant(body.str("merchant_id")) ?: return fail("invalid_merchant")
        val email = body.str("email").trim()
        val password = body.str("password")
        val invite = body.str("invite_code").trim()
        if (!merchant.json.bool("register_open")) return fail("register_closed")
        if (!email.contains('@') || email.startsWith('@') || email.endsWith('@')) return fail("invalid_email")
        if (password.length < 6) return fail("weak_password")
        if (state.account(merchant, email) != null) return fail("email_exists")
        if (invite.isEmpty() && merchant.json.bool("invite_required")) return fail("invite_code_required")
        val inviter = if (invite.isEmpty()) null else {
            state.accounts.firstOrNull { it.merchant === merchant && it.inviteCode.equals(invite, ignoreCase = true) }
                ?: return fail("invite_code_invalid")
        }
        val account = state.register(merchant, email, password, body.str("name").trim().ifEmpty { null }, inviter)
        return ok(JsonObject().apply { addProperty("user_id", account.userId) })
    }

    private fun passwordReset(body: JsonObject): Reply {
        val email = body.str("email").trim()
        // The same answer whether or not the address is known, so it can't be used to probe
        // accounts; only known addresses get a reset.
        if (state.accounts.any { it.email.equals(email, ignoreCase = true) }) state.passwordResetRequests.add(email)
        return ok(JsonObject())
    }

    private fun version(exchange: HttpExchange, body: JsonObject): Reply {
        val v = state.seed.obj("version")
        val sent = body.str("version").trim()
        val code = sent.toLongOrNull()
        val mustUpdate = if (code != null) code < v.long("min_version_code") else compareNames(sent, v.str("min_version_name")) < 0
        val latestName = v.str("latest_version_name")
        return ok(JsonObject().apply {
            addProperty("must_update", mustUpdate)
            addProperty("latest_version_name", latestName)
            addProperty("latest_version_code", v.long("latest_version_code"))
            addProperty("changelog", v.str("changelog"))
            add("downloads", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("label", "Direct download")
                    addProperty("url", selfBase(exchange) + "/downloads/ninja-$latestName.apk")
                })
            })
        })
    }

    // ---- open calls ----------------------------------------------------------------------------

    private fun peers(exchange: HttpExchange): Reply {
        val hub = state.seed.obj("hub")
        val gateways = JsonArray()
        gateways.add(JsonObject().apply {
            addProperty("api_base", selfBase(exchange))
            addProperty("name", hub.str("name"))
            addProperty("self_signed", false)
        })
        tlsBaseUrl?.let { tls ->
            gateways.add(JsonObject().apply {
                addProperty("api_base", tls)
                addProperty("name", hub.str("name") + " (TLS)")
                addProperty("self_signed", true)
            })
        }
        hub.arr("peers").forEach { gateways.add(it) }
        return ok(JsonObject().apply {
            addProperty("version", 2)
            add("gateways", gateways)
        })
    }

    private fun resolve(body: JsonObject): Reply {
        val table = state.seed.obj("dns")
        val answers = JsonObject()
        for (name in body.arr("names")) {
            val host = name.asString.trim().lowercase()
            val ips = table.arr(host)
            if (ips.isNotEmpty()) answers.add(host, JsonArray().apply { ips.forEach { add(it) } })
        }
        return ok(JsonObject().apply { add("answers", answers) })
    }

    /**
     * DNS-over-HTTPS in its JSON form (GET /resolve?name=&type=A|AAAA), answered from the same
     * seeded table as /dns/resolve, for the app's node pre-resolving.
     */
    private fun doh(exchange: HttpExchange): Reply {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').mapNotNull { pair ->
            pair.split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0] to java.net.URLDecoder.decode(it[1], "UTF-8") }
        }.toMap()
        val name = query["name"].orEmpty().trim().trimEnd('.').lowercase()
        // Only the type name AAAA, in any letter case, asks for IPv6 records (type 28). Every
        // other type is answered as A (type 1), including a numeric "28" and names such as CNAME
        // or MX. The JSON form of DNS-over-HTTPS also accepts a type given as a number or as any
        // record-type name.
        val type = if (query["type"].equals("AAAA", ignoreCase = true)) 28 else 1
        val ips = state.seed.obj("dns").arr(name).map { it.asString }.filter { it.contains(':') == (type == 28) }
        // The reply carries only Status and, when records exist, Answer, and every record gets a
        // fixed TTL of 300. The JSON form of DNS-over-HTTPS also returns the Question section and
        // the TC, RD, RA, AD and CD flags, and it takes each record's TTL from the zone.
        return Reply(200, JsonObject().apply {
            // NXDOMAIN (3) for a name the table doesn't hold; an answer list only when there is one.
            addProperty("Status", if (state.seed.obj("dns").has(name)) 0 else 3)
            if (ips.isNotEmpty()) add("Answer", JsonArray().apply {
                ips.forEach { ip ->
                    add(JsonObject().apply {
                        addProperty("name", "$name.")
                        addProperty("type", type)
                        addProperty("TTL", 300)
                        addProperty("data", ip)
                    })
                }
            })
        }.toString(), "application/dns-json")
    }

    private fun download(name: String): Reply {
        val latest = state.seed.obj("version").str("latest_version_name")
        if (name != "ninja-$latest.apk") return Reply(404, envelope(0, "not_found", null))
        // The package body is a stand-in: a zip end record naming the version, so its bytes and
        // checksum follow from the version it claims to be.
        val comment = "ninja $latest".toByteArray()
        val bytes = byteArrayOf(0x50, 0x4b, 0x05, 0x06) + ByteArray(16) + byteArrayOf(comment.size.toByte(), 0) + comment
        return Reply(200, String(bytes, Charsets.ISO_8859_1), "application/vnd.android.package-archive")
    }

    /**
     * A GeoData mirror: <name> and <name>.sha256sum for geoip.dat, geosite.dat and country.mmdb.
     * The files are stand-ins whose bytes name the file; the checksum is computed from them.
     */
    private fun geoData(name: String): Reply {
        val file = name.removeSuffix(".sha256sum")
        if (file !in setOf("geoip.dat", "geosite.dat", "country.mmdb")) return Reply(404, "not found", "text/plain")
        val bytes = "stand-in $file for the loopback hub\n".toByteArray(Charsets.ISO_8859_1)
        if (name.endsWith(".sha256sum")) {
            return Reply(200, HubSeal.hex(MessageDigest.getInstance("SHA-256").digest(bytes)) + "  $file\n", "text/plain")
        }
        return Reply(200, String(bytes, Charsets.ISO_8859_1), "application/octet-stream")
    }

    private fun payPage(tradeNo: String): Reply {
        val recharge = state.recharges[tradeNo] ?: return Reply(404, "<html><body>Unknown order</body></html>", "text/html")
        val status = if (recharge.paidAt != null) "paid" else "awaiting payment"
        return Reply(
            200,
            "<html><body><h1>Order $tradeNo</h1><p>${recharge.amount.toPlainString()} via ${recharge.method}: $status.</p>" +
                "<p>This hub takes no payments.</p></body></html>",
            "text/html; charset=utf-8",
        )
    }

    // ---- authenticated calls -------------------------------------------------------------------

    private fun authed(exchange: HttpExchange, path: String, raw: String, body: JsonObject): Reply {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        val session = state.accessTokens[token]
        if (session == null || session.expiresAt < System.currentTimeMillis()) return fail("invalid_token", 401)
        val merchantHeader = exchange.requestHeaders.getFirst("X-Merchant-Id")
        if (!merchantHeader.isNullOrBlank() && merchantHeader != session.account.merchant.id) return fail("invalid_token", 401)
        val account = session.account
        if (session.deviceId !in account.devices) return fail("device_revoked", 401)
        account.devices[session.deviceId] = System.currentTimeMillis() / 1000
        val signature = exchange.requestHeaders.getFirst("X-Signature")
        if (signature != null) {
            val ts = exchange.requestHeaders.getFirst("X-Timestamp").orEmpty()
            val expected = HubSeal.hex(HubSeal.hmac(token.toByteArray(Charsets.UTF_8), "$ts\n$path\n$raw".toByteArray(Charsets.UTF_8)))
            val fresh = ts.toLongOrNull()?.let { Math.abs(System.currentTimeMillis() / 1000 - it) <= 300 } ?: false
            if (!fresh || !MessageDigest.isEqual(expected.toByteArray(), signature.toByteArray())) {
                return rawError(401, "bad_signature", "The request signature does not match.")
            }
            return signedWrite(account, path, body)
        }
        val merchant = account.merchant
        return when (path) {
            "/user/me" -> ok(state.profile(account))
            "/user/devices" -> ok(JsonObject().apply {
                add("items", JsonArray().apply {
                    account.devices.forEach { (id, seen) ->
                        add(JsonObject().apply { addProperty("device_id", id); addProperty("last_seen", seen) })
                    }
                })
                addProperty("device_limit", merchant.deviceLimit)
                addProperty("device_limit_source", "merchant")
                addProperty("device_limit_policy", merchant.json.str("device_limit_policy"))
            })
            "/user/password/change" -> when {
                !state.passwordMatches(account, body.str("old_password")) -> fail("wrong_password")
                body.str("new_password").length < 6 -> fail("weak_password")
                else -> {
                    state.setPassword(account, body.str("new_password"))
                    ok(JsonObject())
                }
            }
            "/merchantinfo" -> ok(merchantInfo(exchange, merchant))
            "/config/ninja", "/config/ninja/v2" -> config(account, v2 = path.endsWith("/v2"))
            "/user/wallet" -> ok(wallet(account))
            "/shop/list" -> ok(shopList(account))
            "/shop/buy" -> {
                val id = body.get("shop_id")?.asInt ?: body.str("id").toIntOrNull() ?: return fail("invalid_plan")
                val plan = merchant.plans.firstOrNull { it.id == id } ?: return fail("invalid_plan")
                state.buy(account, plan)?.let { return fail(it) }
                ok(JsonObject().apply { addProperty("money", account.money.toPlainString()) }, "purchased")
            }
            "/wallet/recharge/create" -> {
                val amount = body.str("amount").trim().toBigDecimalOrNull()
                if (amount == null || amount.signum() <= 0) return fail("invalid_amount")
                val methodName = body.str("method").ifBlank { body.str("type") }.ifBlank { "alipay" }
                val recharge = state.createRecharge(account, amount.setScale(2, java.math.RoundingMode.HALF_UP), methodName, body.get("return_url")?.asString)
                ok(rechargeJson(exchange, recharge))
            }
            "/wallet/recharge/status" -> {
                val tradeNo = body.str("tradeno").ifBlank { body.str("out_trade_no") }
                val recharge = state.recharges[tradeNo]?.takeIf { it.account === account } ?: return fail("order_not_found")
                ok(rechargeJson(exchange, recharge))
            }
            "/user/traffic-logs" -> {
                val limit = body.get("limit")?.asInt ?: 100
                val items = account.trafficLogs.sortedByDescending { it.long("log_time") }.take(limit)
                ok(JsonObject().apply {
                    addProperty("since", items.minOfOrNull { it.long("log_time") } ?: 0L)
                    add("items", JsonArray().apply { items.forEach { add(it) } })
                })
            }
            "/notices" -> ok(JsonObject().apply {
                add("items", JsonArray().apply {
                    merchant.json.arr("notices").forEach { n ->
                        val o = n.asJsonObject
                        add(JsonObject().apply {
                            addProperty("id", o.int("id"))
                            addProperty("title", o.str("title"))
                            addProperty("html", o.str("content"))
                            addProperty("content", o.str("content"))
                            addProperty("text", o.str("content").replace(Regex("<[^>]*>"), ""))
                            addProperty("date", o.str("date"))
                            // The app reads created_at as epoch seconds: the notice's date at midnight UTC.
                            addProperty("created_at", java.time.LocalDate.parse(o.str("date")).toEpochDay() * 86_400L)
                        })
                    }
                })
            })
            "/aff/invite" -> ok(JsonObject().apply {
                addProperty("invite_link", state.inviteLink(account))
                addProperty("invite_code", account.inviteCode)
                addProperty("invite_codes_left", -1)
            })
            "/aff/summary" -> ok(JsonObject().apply {
                addProperty("back_money", account.backMoney.toPlainString())
                addProperty("total_back", account.totalBack.toPlainString())
                addProperty("rebate_percent", merchant.json.int("rebate_percent"))
                addProperty("rebate_ratio", BigDecimal(merchant.json.int("rebate_percent")).divide(BigDecimal(100)).toPlainString())
                addProperty("rebate_inherit", false)
                addProperty("is_loop", false)
            })
            // The welfare form also saves the payout account with a plain call: a body naming an
            // account is a save, an empty one a read.
            "/aff/account" -> if (body.has("acc") || body.has("type")) {
                saveTakeAccount(account, body)?.let { fail(it) }
                    ?: ok(JsonObject().apply { addProperty("message", "Payout account saved.") }, "Payout account saved.")
            } else ok(JsonObject().apply {
                account.takeAccount?.let { add("take_account", it) }
                add("supported_types", JsonArray().apply { add("alipay"); add("trc20") })
                addProperty("alipay_hint", "Alipay account (phone or e-mail)")
                addProperty("trc20_hint", "TRC20 wallet address")
            })
            "/aff/records" -> {
                val limit = body.get("limit")?.asInt ?: 20
                ok(JsonObject().apply { add("items", JsonArray().apply { account.affRecords.take(limit).forEach { add(it) } }) })
            }
            "/checkin/status" -> ok(checkinStatus(account))
            "/checkin" -> {
                if (!merchant.checkin.bool("enabled")) return fail("checkin_disabled")
                val bonus = state.checkIn(account) ?: return fail("already_checked_in")
                ok(JsonObject().apply {
                    addProperty("message", "Checked in: +$bonus MB")
                    addProperty("traffic_mb", bonus)
                    addProperty("streak_days", account.streak)
                }, "Checked in: +$bonus MB")
            }
            else -> fail("not_found", 404)
        }
    }

    /** The signed affiliate writes answer raw ({resm, optoolsYn, remain}); errors as {code, message}. */
    private fun signedWrite(account: HubState.Account, path: String, body: JsonObject): Reply = when (path) {
        "/aff/account" -> when (saveTakeAccount(account, body)) {
            "invalid_type" -> rawError(400, "invalid_type", "Unsupported payout type.")
            "invalid_account" -> rawError(400, "invalid_account", "The payout account is empty.")
            else -> rawOk("aff_account", "Payout account saved.", account)
        }
        "/aff/withdraw" -> {
            val total = body.str("total").trim().toBigDecimalOrNull()
            when {
                total == null || total.signum() <= 0 -> rawError(400, "invalid_amount", "Enter an amount above zero.")
                total > account.backMoney -> rawError(400, "insufficient_rebate", "The amount is more than the rebate balance.")
                body.int("type") == 1 -> {
                    account.backMoney = account.backMoney.subtract(total)
                    account.money = account.money.add(total)
                    rawOk("aff_withdraw", "Moved ${total.toPlainString()} to the balance.", account)
                }
                body.int("type") == 2 -> {
                    val target = account.takeAccount ?: return rawError(400, "no_payout_account", "Save a payout account first.")
                    account.backMoney = account.backMoney.subtract(total)
                    account.withdrawals.add(JsonObject().apply {
                        addProperty("total", total.toPlainString())
                        add("to", target)
                        addProperty("status", "pending")
                    })
                    rawOk("aff_withdraw", "Withdrawal of ${total.toPlainString()} requested.", account)
                }
                else -> rawError(400, "invalid_type", "Unknown withdrawal type.")
            }
        }
        else -> rawError(404, "not_found", "Unknown signed call.")
    }

    /** Saves the payout account the body names; the error code when it can't. */
    private fun saveTakeAccount(account: HubState.Account, body: JsonObject): String? {
        val type = body.str("type").trim()
        val acc = body.str("acc").trim()
        if (type !in setOf("alipay", "trc20")) return "invalid_type"
        if (acc.isEmpty()) return "invalid_account"
        account.takeAccount = JsonObject().apply {
            addProperty("type", type)
            addProperty("acc", acc)
            addProperty("name", body.str("name").trim())
        }
        return null
    }

    private fun rawOk(cmd: String, message: String, account: HubState.Account): Reply = Reply(200, JsonObject().apply {
        add("resm", JsonObject().apply {
            addProperty("cmd", cmd)
            addProperty("message", message)
        })
        addProperty("optoolsYn", "Y")
        addProperty("remain", account.backMoney.toPlainString())
    }.toString())

    private fun rawError(status: Int, code: String, message: String): Reply = Reply(status, JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
    }.toString())

    private fun merchantInfo(exchange: HttpExchange, merchant: HubState.Merchant): JsonObject {
        val m = merchant.json
        return JsonObject().apply {
            addProperty("ninja_v2", m.bool("ninja_v2"))
            addProperty("merchant_name", merchant.name)
            addProperty("website", m.str("website"))
            addProperty("panel_type", m.str("panel_type"))
            addProperty("aiplus_enabled", merchant.aiplus.bool("enabled"))
            addProperty("aiplus_control_url", selfBase(exchange) + "/aiplus")
            addProperty("aiplus_min_proto", merchant.aiplus.int("min_proto"))
            addProperty("aiplus_min_class", merchant.aiplus.int("min_class"))
            add("aiplus_dialup_filters", JsonArray().apply { merchant.aiplus.arr("dialup_filters").forEach { add(it) } })
            addProperty("vnet_enabled", merchant.vnet.bool("enabled"))
            addProperty("vnet_dialup_filter", merchant.vnet.str("dialup_filter"))
            addProperty("vnet_min_proto", merchant.vnet.int("min_proto"))
            addProperty("vnet_min_class", merchant.vnet.int("min_class"))
            // The hub stand-in is the merchant's relay too (VnetRelay), so each relay has its address.
            add("vnet_relays", JsonArray().apply {
                merchant.vnet.arr("relays").forEach { add(it.asJsonObject.deepCopy().apply { addProperty("addr", "127.0.0.1:$port") }) }
            })
        }
    }

    /**
     * The subscription: a ninja config with the merchant's nodes, keyed by the account's token.
     * Its nodes are plain (no tls line): the client takes a tls node for one whose endpoint it
     * must resolve first, and a config with unresolved ones only inside a NINJA block.
     */
    private fun config(account: HubState.Account, v2: Boolean): Reply {
        if (!state.classActive(account)) return fail("subscription_inactive")
        val nodes = account.merchant.json.arr("nodes").map { it.asJsonObject }
        val yaml = buildString {
            append("mixed-port: 7890\nmode: rule\n")
            append("proxies:\n")
            for (node in nodes) {
                append("  - name: \"").append(node.str("name")).append("\"\n")
                append("    type: ninja\n")
                append("    server: ").append(node.str("server")).append('\n')
                append("    port: ").append(node.int("port").takeIf { it != 0 } ?: nodeServer.localPort).append('\n')
                append("    uuid: ").append(account.subscriptionToken).append('\n')
            }
            append("proxy-groups:\n  - name: Proxy\n    type: select\n    proxies:\n")
            for (node in nodes) append("      - \"").append(node.str("name")).append("\"\n")
            append("rules:\n  - MATCH,Proxy\n")
        }
        // v1 merchants send the config wrapped (Base64), v2 ones plain.
        val content = if (v2) yaml else Base64.getEncoder().encodeToString(yaml.toByteArray(Charsets.UTF_8))
        return ok(JsonObject().apply {
            addProperty("content", content)
            addProperty("upload", account.u)
            addProperty("download", account.d)
            addProperty("total", account.transferEnable)
            addProperty("expire", account.classExpireTs)
            addProperty("update_interval", 24)
        })
    }

    private fun wallet(account: HubState.Account): JsonObject = JsonObject().apply {
        addProperty("money", account.money.toPlainString())
        addProperty("back_money", account.backMoney.toPlainString())
        add("recharges", JsonArray().apply {
            account.recharges.filter { it.paidAt != null }.forEachIndexed { index, r ->
                add(JsonObject().apply {
                    addProperty("id", index + 1)
                    addProperty("code", r.code)
                    addProperty("usedatetime", HubState.dateTime(r.paidAt!! / 1000))
                    addProperty("number", r.amount.toPlainString())
                })
            }
        })
        add("orders", JsonArray().apply { account.orders.forEach { add(it) } })
    }

    private fun shopList(account: HubState.Account): JsonObject {
        val merchant = account.merchant
        fun planJson(plan: HubState.Plan): JsonObject = plan.json.deepCopy().apply {
            addProperty("plan_key", plan.json.str("key"))
            addProperty("can_buy", account.money >= plan.price && !(plan.trafficPackage && !state.classActive(account)))
            val short = plan.price.subtract(account.money)
            addProperty("need_more", if (short.signum() > 0) short.toPlainString() else "0")
            // Purchases left under the plan's limit, as the client's parsePlan reads them.
            if (plan.json.has("limit_total")) addProperty("limit_can", (plan.json.int("limit_total") - plan.sold).coerceAtLeast(0))
            remove("class")
            remove("group")
            remove("key")
        }
        return JsonObject().apply {
            addProperty("user_money", account.money.toPlainString())
            addProperty("shop_plan_source", "hub")
            add("shop_plan_order", JsonArray().apply { merchant.plans.forEach { add(it.id) } })
            add("groups", JsonArray().apply {
                merchant.json.arr("plan_groups").forEach { g ->
                    val group = g.asJsonObject
                    add(JsonObject().apply {
                        addProperty("key", group.str("key"))
                        addProperty("title", group.str("title"))
                        add("items", JsonArray().apply { merchant.plans.filter { it.group == group.str("key") }.forEach { add(planJson(it)) } })
                    })
                }
            })
            add("items", JsonArray().apply { merchant.plans.forEach { add(planJson(it)) } })
        }
    }

    private fun rechargeJson(exchange: HttpExchange, recharge: HubState.Recharge): JsonObject = JsonObject().apply {
        val paid = recharge.paidAt != null
        val expired = !paid && recharge.expireAt < System.currentTimeMillis()
        addProperty("status", if (paid) "paid" else if (expired) "expired" else "unpaid")
        addProperty("tradeno", recharge.tradeNo)
        addProperty("amount", recharge.amount.toPlainString())
        addProperty("method", recharge.method)
        addProperty("jump_url", selfBase(exchange) + "/pay/" + recharge.tradeNo)
        addProperty("render_mode", "jump_url")
        recharge.paidAt?.let { addProperty("paid_at", it / 1000) }
        addProperty("expire_at", recharge.expireAt / 1000)
        addProperty("status_query_url", selfBase(exchange) + "/wallet/recharge/status")
        addProperty("money", recharge.account.money.toPlainString())
    }

    private fun checkinStatus(account: HubState.Account): JsonObject {
        val checkin = account.merchant.checkin
        val today = account.lastCheckin == java.time.LocalDate.now(java.time.ZoneOffset.UTC)
        return JsonObject().apply {
            addProperty("enabled", checkin.bool("enabled"))
            addProperty("can_checkin", checkin.bool("enabled") && !today)
            addProperty("last_check_in_time", account.lastCheckinTs)
            addProperty("today_checked_in", today)
            addProperty("streak_days", account.streak)
            addProperty("bonus_mode", "random")
            addProperty("bonus_mb_min", checkin.long("bonus_mb_min"))
            addProperty("bonus_mb_max", checkin.long("bonus_mb_max"))
        }
    }

    // ---- AI+ control ---------------------------------------------------------------------------

    private fun aiPlus(exchange: HttpExchange, method: String, path: String, body: JsonObject?): Reply {
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        if (path == "/session" && method == "POST") {
            val b = body ?: return aiError(400, "invalid_request")
            val token = state.accessTokens[b.str("access_token")]
            if (token == null || token.expiresAt < System.currentTimeMillis()) return aiError(401, "unauthorized")
            val account = token.account
            if (account.merchant.id != b.str("merchant_id")) return aiError(401, "unauthorized")
            if (b.str("device_id").isBlank()) return aiError(400, "missing_credentials")
            val aiplus = account.merchant.aiplus
            if (!aiplus.bool("enabled")) return aiError(403, "aiplus_disabled")
            if (b.int("proto") < aiplus.int("min_proto")) return aiError(400, "proto_unsupported")
            if (!state.classActive(account) || account.level < aiplus.int("min_class")) return aiError(403, "subscription_inactive")
            val id = "s_" + state.newSecret(12)
            val ttl = 3600L
            state.aiPlusSessions[id] = HubState.AiPlusSession(id, account, b.str("device_id"), System.currentTimeMillis() + ttl * 1000)
            return Reply(200, JsonObject().apply {
                addProperty("session_id", id)
                addProperty("protocol", "hysteria2")
                addProperty("server", "127.0.0.1")
                addProperty("port", 20000 + (account.userId % 1000))
                addProperty("credential", state.newSecret(16))
                addProperty("sni", "aiplus.example.test")
                addProperty("insecure", true)
                addProperty("up", 50)
                addProperty("down", 200)
                addProperty("assigned_ipv6", "fd00:a1::" + Integer.toHexString(account.userId))
                addProperty("ttl", ttl)
                addProperty("heartbeat_interval", aiplus.int("heartbeat_interval").takeIf { it > 0 } ?: 60)
            }.toString())
        }
        val match = Regex("^/session/([^/]+)(/heartbeat)?$").find(path) ?: return aiError(404, "not_found")
        val id = match.groupValues[1]
        val session = state.aiPlusSessions[id]
        if (session == null || bearer != id) return aiError(404, "unknown_session")
        return when {
            match.groupValues[2].isNotEmpty() && method == "POST" -> {
                session.expiresAt = System.currentTimeMillis() + 3600_000L
                session.heartbeats++
                Reply(200, JsonObject().apply { addProperty("ok", true); addProperty("expires_at", session.expiresAt / 1000) }.toString())
            }
            match.groupValues[2].isEmpty() && method == "DELETE" -> {
                state.aiPlusSessions.remove(id)
                Reply(200, JsonObject().apply { addProperty("ok", true) }.toString())
            }
            else -> aiError(405, "method_not_allowed")
        }
    }

    // ---- VNet relay -----------------------------------------------------------------------------

    private fun vnet(exchange: HttpExchange, path: String, body: JsonObject?): Reply {
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        val token = state.accessTokens[bearer]?.takeIf { it.expiresAt >= System.currentTimeMillis() }
            ?: return rawVnetError(401, "invalid_token")
        val headers = exchange.requestHeaders
        val (status, reply) = vnetRelay.handle(
            token.account, headers.getFirst("X-Device-Id").orEmpty(), headers.getFirst("X-Device-Name").orEmpty(), path, body ?: JsonObject(),
        )
        return Reply(status, reply)
    }

    private fun rawVnetError(status: Int, code: String): Reply =
        Reply(status, JsonObject().apply { addProperty("code", code); addProperty("msg", code) }.toString())

    private fun aiError(status: Int, code: String): Reply = Reply(status, JsonObject().apply { addProperty("error", code) }.toString())

    // ---- helpers -------------------------------------------------------------------------------

    private fun selfBase(exchange: HttpExchange): String =
        (if (exchange is com.sun.net.httpserver.HttpsExchange) "https://" else "http://") +
            (exchange.requestHeaders.getFirst("Host")?.takeIf { it.isNotBlank() } ?: "127.0.0.1:${exchange.localAddress.port}")

    private fun parse(body: String): JsonObject? =
        if (body.isBlank()) JsonObject() else runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()

    private fun envelope(ret: Int, msg: String, data: JsonObject?): String = JsonObject().apply {
        addProperty("ret", ret)
        addProperty("msg", msg)
        if (data != null) add("data", data)
    }.toString()

    private fun ok(data: JsonObject, msg: String = "ok"): Reply = Reply(200, envelope(1, msg, data))

    private fun fail(msg: String, status: Int = 200): Reply = Reply(status, envelope(0, msg, null))

    private fun compareNames(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    companion object {
        private val sealedPaths = setOf(
            "/handshake", "/auth/login", "/auth/refresh", "/auth/register", "/auth/password/reset/request", "/version",
        )

        /** stubs/hub/hub-seed.json, or the file the system property hub.seed names. */
        @JvmStatic
        fun defaultSeed(): File = File(System.getProperty("hub.seed") ?: "stubs/hub/hub-seed.json")

        /** Starts a hub on 127.0.0.1; port 0 takes any free port. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, seedFile: File = defaultSeed()): ApiHubServer = ApiHubServer(seedFile, port)

        /**
         * Usage: ApiHubServer [port] [--tls tlsPort] [--seed file]. Prints the address (and the
         * HTTPS one), then serves until stopped.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toIntOrNull() ?: 0
            val tlsPort = args.indexOf("--tls").takeIf { it >= 0 }?.let { args.getOrNull(it + 1)?.toIntOrNull() ?: 0 }
            val seed = args.indexOf("--seed").takeIf { it >= 0 }?.let { args.getOrNull(it + 1) }?.let { File(it) } ?: defaultSeed()
            val hub = start(port, seed)
            println(hub.baseUrl)
            if (tlsPort != null) println(hub.serveTls(tlsPort, File(seed.absoluteFile.parentFile, "tls")))
            Thread.currentThread().join()
        }
    }
}
