/*
 * Stand-in for the API hub's data: merchants with their plans, notices and nodes, the accounts
 * registered with each, their devices, tokens, wallets, orders, recharges, check-ins, rebates and
 * traffic logs, and the AI+ sessions. Seeded from stubs/hub/hub-seed.json and then changed only by
 * what the app sends. A recharge is never paid here; only markRechargePaid (called by tests) pays
 * one.
 */
package hub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

internal class HubState(val seed: JsonObject) {
    class Plan(val json: JsonObject) {
        val id: Int = json.get("id").asInt
        val price: BigDecimal = BigDecimal(json.get("price").asString)
        val group: String = json.str("group")
        val level: Int = json.int("class")
        val trafficPackage: Boolean = json.bool("traffic_package")
        var sold: Int = 0
    }

    class Merchant(val json: JsonObject) {
        val id: String = json.str("id")
        val name: String = json.str("name")
        val plans: List<Plan> = json.arr("plans").map { Plan(it.asJsonObject) }
        val deviceLimit: Int = json.int("device_limit")
        val checkin: JsonObject = json.obj("checkin")
        val aiplus: JsonObject = json.obj("aiplus")
        val vnet: JsonObject = json.obj("vnet")
    }

    class Recharge(
        val tradeNo: String,
        val account: Account,
        val amount: BigDecimal,
        val method: String,
        val createdAt: Long,
        val expireAt: Long,
        val returnUrl: String?,
    ) {
        var paidAt: Long? = null
        var code: String? = null
    }

    class Account(
        val merchant: Merchant,
        val userId: Int,
        val email: String,
        var salt: String,
        var passwordHash: String,
        val name: String,
        val inviteCode: String,
        val invitedBy: Int?,
    ) {
        var level = 0
        var classExpireTs = 0L
        var money = BigDecimal.ZERO
        var backMoney = BigDecimal.ZERO
        var totalBack = BigDecimal.ZERO
        var transferEnable = 0L
        var u = 0L
        var d = 0L
        val devices = LinkedHashMap<String, Long>()
        val orders = ArrayList<JsonObject>()
        val recharges = ArrayList<Recharge>()
        val trafficLogs = ArrayList<JsonObject>()
        val affRecords = ArrayList<JsonObject>()
        val withdrawals = ArrayList<JsonObject>()
        var lastCheckin: LocalDate? = null
        var lastCheckinTs = 0L
        var streak = 0
        var takeAccount: JsonObject? = null
        val subscriptionToken: String = UUID.randomUUID().toString()
    }

    class Token(val value: String, val account: Account, val deviceId: String, val expiresAt: Long)

    class AiPlusSession(val id: String, val account: Account, val deviceId: String, var expiresAt: Long) {
        var heartbeats = 0
    }

    val merchants: List<Merchant> = seed.arr("merchants").map { Merchant(it.asJsonObject) }
    val accounts = ArrayList<Account>()
    val accessTokens = HashMap<String, Token>()
    val refreshTokens = HashMap<String, Token>()
    val recharges = LinkedHashMap<String, Recharge>()
    val aiPlusSessions = HashMap<String, AiPlusSession>()
    val passwordResetRequests = ArrayList<String>()
    private val random = SecureRandom()
    private var nextUserId = 5000
    private var nextOrderId = 1

    init {
        val now = System.currentTimeMillis()
        for (merchant in merchants) {
            for (element in merchant.json.arr("accounts")) {
                val a = element.asJsonObject
                val salt = newSecret(8)
                val account = Account(
                    merchant, a.int("user_id"), a.str("email"), salt, hash(salt, a.str("password")),
                    a.str("name"), a.str("invite_code"), null,
                )
                account.level = a.int("class")
                val days = a.int("class_expire_days")
                account.classExpireTs = if (days > 0) now / 1000 + days * 86_400L else 0L
                account.money = money(a.str("money", "0"))
                account.backMoney = money(a.str("back_money", "0"))
                account.totalBack = money(a.str("total_back", "0"))
                account.transferEnable = a.long("transfer_enable_gb") * GB
                account.u = a.long("u_mb") * MB
                account.d = a.long("d_mb") * MB
                for (log in a.arr("traffic_logs")) {
                    val l = log.asJsonObject
                    account.trafficLogs.add(JsonObject().apply {
                        addProperty("node_id", l.int("node_id"))
                        addProperty("node_name", l.str("node_name"))
                        addProperty("u", l.long("u_mb") * MB)
                        addProperty("d", l.long("d_mb") * MB)
                        addProperty("log_time", now / 1000 - l.long("hours_ago") * 3600)
                    })
                }
                for (record in a.arr("aff_records")) {
                    val r = record.asJsonObject
                    account.affRecords.add(JsonObject().apply {
                        addProperty("id", r.int("id"))
                        addProperty("total", r.str("total"))
                        addProperty("ref_get", r.str("ref_get"))
                        addProperty("datetime", dateTime(now / 1000 - r.long("days_ago") * 86_400))
                    })
                }
                accounts.add(account)
                nextUserId = maxOf(nextUserId, account.userId + 1)
            }
        }
    }

    fun merchant(id: String): Merchant? = merchants.firstOrNull { it.id == id }

    fun account(merchant: Merchant, email: String): Account? =
        accounts.firstOrNull { it.merchant === merchant && it.email.equals(email.trim(), ignoreCase = true) }

    fun passwordMatches(account: Account, password: String): Boolean = hash(account.salt, password) == account.passwordHash

    fun setPassword(account: Account, password: String) {
        account.salt = newSecret(8)
        account.passwordHash = hash(account.salt, password)
    }

    fun register(merchant: Merchant, email: String, password: String, name: String?, invitedBy: Account?): Account {
        val salt = newSecret(8)
        val account = Account(
            merchant, nextUserId++, email.trim(), salt, hash(salt, password),
            name ?: email.substringBefore('@'), newSecret(4).uppercase(), invitedBy?.userId,
        )
        accounts.add(account)
        return account
    }

    /** Records the device; beyond the merchant's limit the device seen longest ago is dropped. */
    fun addDevice(account: Account, deviceId: String) {
        account.devices[deviceId] = System.currentTimeMillis() / 1000
        val limit = account.merchant.deviceLimit
        while (limit > 0 && account.devices.size > limit) {
            val oldest = account.devices.entries.filter { it.key != deviceId }.minByOrNull { it.value }?.key ?: break
            account.devices.remove(oldest)
            accessTokens.values.removeIf { it.account === account && it.deviceId == oldest }
            refreshTokens.values.removeIf { it.account === account && it.deviceId == oldest }
        }
    }

    fun issueTokens(account: Account, deviceId: String): Pair<Token, Token> {
        val now = System.currentTimeMillis()
        val access = Token("at_" + newSecret(24), account, deviceId, now + ACCESS_TTL_S * 1000)
        val refresh = Token("rt_" + newSecret(24), account, deviceId, now + REFRESH_TTL_S * 1000)
        accessTokens[access.value] = access
        refreshTokens[refresh.value] = refresh
        return access to refresh
    }

    fun profile(account: Account): JsonObject = JsonObject().apply {
        addProperty("user_id", account.userId)
        addProperty("email", account.email)
        addProperty("user_name", account.name)
        addProperty("vip_class", if (classActive(account)) account.level else 0)
        if (account.classExpireTs > 0) {
            addProperty("vip_expire", dateTime(account.classExpireTs))
            addProperty("vip_expire_ts", account.classExpireTs)
        }
        addProperty("money", account.money.toPlainString())
        addProperty("invite_link", inviteLink(account))
        addProperty("unused_traffic", traffic(maxOf(0L, account.transferEnable - account.u - account.d)))
        addProperty("transfer_enable", account.transferEnable)
        addProperty("u", account.u)
        addProperty("d", account.d)
    }

    fun classActive(account: Account): Boolean =
        account.level > 0 && account.classExpireTs > System.currentTimeMillis() / 1000

    fun inviteLink(account: Account): String =
        account.merchant.json.str("website").trimEnd('/') + "/auth/register?code=" + account.inviteCode

    /** Buys a plan with the balance; the reason when it can't. */
    fun buy(account: Account, plan: Plan): String? {
        if (!plan.trafficPackage && plan.json.has("limit_total") && plan.sold >= plan.json.int("limit_total")) return "plan_sold_out"
        if (plan.trafficPackage && !classActive(account)) return "no_active_plan"
        if (account.money < plan.price) return "insufficient_balance"
        val now = System.currentTimeMillis() / 1000
        account.money = account.money.subtract(plan.price)
        plan.sold++
        if (plan.trafficPackage) {
            account.transferEnable += plan.json.long("bandwidth_gb") * GB
        } else {
            val base = if (classActive(account) && account.level == plan.level) account.classExpireTs else now
            account.level = plan.level
            account.classExpireTs = base + plan.json.long("expire_days") * 86_400L
            account.transferEnable = plan.json.long("bandwidth_gb") * GB
            account.u = 0
            account.d = 0
        }
        account.orders.add(0, JsonObject().apply {
            addProperty("id", nextOrderId++)
            addProperty("shop_id", plan.id)
            addProperty("shop_name", plan.json.str("name"))
            addProperty("price", plan.price.toPlainString())
            addProperty("datetime", dateTime(now))
            addProperty("exp_time", if (plan.trafficPackage) "" else dateTime(account.classExpireTs))
            addProperty("reset_time", if (plan.json.int("reset_days") > 0) dateTime(now + plan.json.long("reset_days") * 86_400L) else "")
            addProperty("renew", false)
        })
        // The inviter earns the merchant's rebate share of the price.
        val inviter = account.invitedBy?.let { id -> accounts.firstOrNull { it.merchant === account.merchant && it.userId == id } }
        if (inviter != null) {
            val share = plan.price.multiply(BigDecimal(account.merchant.json.int("rebate_percent"))).divide(BigDecimal(100), 2, RoundingMode.DOWN)
            inviter.backMoney = inviter.backMoney.add(share)
            inviter.totalBack = inviter.totalBack.add(share)
            inviter.affRecords.add(0, JsonObject().apply {
                addProperty("id", inviter.affRecords.size + 1)
                addProperty("total", plan.price.toPlainString())
                addProperty("ref_get", share.toPlainString())
                addProperty("datetime", dateTime(now))
            })
        }
        return null
    }

    fun createRecharge(account: Account, amount: BigDecimal, method: String, returnUrl: String?): Recharge {
        val now = System.currentTimeMillis()
        val recharge = Recharge("R" + now + newSecret(3), account, amount, method, now, now + 15 * 60_000L, returnUrl)
        recharges[recharge.tradeNo] = recharge
        account.recharges.add(0, recharge)
        return recharge
    }

    /** Pays a pending recharge and credits its amount; for tests only. */
    fun markRechargePaid(tradeNo: String): Boolean {
        val recharge = recharges[tradeNo] ?: return false
        if (recharge.paidAt != null) return false
        recharge.paidAt = System.currentTimeMillis()
        recharge.code = "C" + newSecret(6).uppercase()
        recharge.account.money = recharge.account.money.add(recharge.amount)
        return true
    }

    /** A check-in: the bonus in MB, or null when it was already done today. */
    fun checkIn(account: Account): Long? {
        val today = LocalDate.now(ZoneOffset.UTC)
        if (account.lastCheckin == today) return null
        val min = account.merchant.checkin.long("bonus_mb_min")
        val max = maxOf(min, account.merchant.checkin.long("bonus_mb_max"))
        val bonus = min + (if (max > min) (random.nextLong() and Long.MAX_VALUE) % (max - min + 1) else 0L)
        account.streak = if (account.lastCheckin == today.minusDays(1)) account.streak + 1 else 1
        account.lastCheckin = today
        account.lastCheckinTs = System.currentTimeMillis() / 1000
        account.transferEnable += bonus * MB
        return bonus
    }

    fun newSecret(bytes: Int): String {
        val raw = ByteArray(bytes).also { random.nextBytes(it) }
        return raw.joinToString("") { "%02x".format(it) }
    }

    companion object {
        const val MB = 1024L * 1024L
        const val GB = 1024L * MB
        const val ACCESS_TTL_S = 3600L
        const val REFRESH_TTL_S = 30L * 86_400L

        private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)

        fun dateTime(epochSeconds: Long): String = dateFormat.format(Instant.ofEpochSecond(epochSeconds))

        fun money(text: String): BigDecimal = BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP)

        fun traffic(bytes: Long): String = when {
            bytes >= GB -> BigDecimal(bytes).divide(BigDecimal(GB), 2, RoundingMode.HALF_UP).toPlainString() + "GB"
            else -> BigDecimal(bytes).divide(BigDecimal(MB), 2, RoundingMode.HALF_UP).toPlainString() + "MB"
        }

        fun hash(salt: String, password: String): String =
            MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
    }
}

internal fun JsonObject.str(key: String, default: String = ""): String =
    get(key)?.takeUnless { it.isJsonNull }?.asString ?: default

internal fun JsonObject.int(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0

internal fun JsonObject.long(key: String): Long = get(key)?.takeUnless { it.isJsonNull }?.asLong ?: 0L

internal fun JsonObject.bool(key: String): Boolean = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false

internal fun JsonObject.obj(key: String): JsonObject = (get(key) as? JsonObject) ?: JsonObject()

internal fun JsonObject.arr(key: String): List<JsonElement> = (get(key) as? JsonArray)?.toList() ?: emptyList()
