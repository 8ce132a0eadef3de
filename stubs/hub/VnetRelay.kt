/*
 * Stand-in for a merchant's VNet relay, served by the hub stand-in under /vnet (the hub hands its
 * own address out as the relay's in /merchantinfo). The native core stand-in calls it for its VNet
 * client: POST /vnet/status joins the calling device to its account's networks and answers the
 * networks and peers as the core reports them; /vnet/network, /vnet/device and
 * /vnet/members/remove carry the app's management requests. The caller is the account of the
 * bearer access token and the device of the X-Device-Id header. The networks, their CIDRs and the
 * account's other devices are seeded from each account's "vnet_networks" in hub-seed.json.
 * Answers are {"ok":true} or {"code","msg"} with the HTTP status, as the core hands them on.
 */
package hub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal class VnetRelay(state: HubState) {
    class Member(val deviceId: String, var name: String, var vip: String, val platform: String, var lastSeen: Long)

    class Network(val id: String, val owner: HubState.Account, var cidr: String, val name: String) {
        val members = LinkedHashMap<String, Member>()
    }

    private val networks = LinkedHashMap<String, Network>()

    /** When each device last asked for its status; a device asking within ONLINE_MS is online. */
    private val seen = HashMap<String, Long>()

    init {
        val now = System.currentTimeMillis() / 1000
        for (merchant in state.merchants) {
            for (element in merchant.json.arr("accounts")) {
                val a = element.asJsonObject
                val account = state.accounts.first { it.merchant === merchant && it.userId == a.int("user_id") }
                for (n in a.arr("vnet_networks").map { it.asJsonObject }) {
                    val network = Network(n.str("network_id"), account, n.str("cidr"), n.str("name"))
                    for (d in n.arr("devices").map { it.asJsonObject }) {
                        network.members[d.str("device_id")] =
                            Member(d.str("device_id"), d.str("name"), d.str("vip"), d.str("platform"), now - d.long("hours_ago") * 3600)
                    }
                    networks[network.id] = network
                }
            }
        }
    }

    fun handle(account: HubState.Account, device: String, deviceName: String, path: String, body: JsonObject): Pair<Int, String> {
        if (!account.merchant.vnet.bool("enabled")) return error(403, "merchant_disabled", "VNet is not offered")
        if (device.isBlank()) return error(400, "bad_request", "device id is required")
        val own = networks.values.filter { it.owner === account }
        if (path == "/status") return 200 to status(own, device, deviceName).toString()
        val id = body.str("network_id")
        val network = networks[id]
        if (path == "/network") {
            val cidr = body.str("cidr").trim()
            val range = parse(cidr) ?: return error(400, "cidr_invalid", "invalid cidr")
            if (network != null && network.owner !== account) return error(403, "not_owner", "only the owner changes a network")
            if (own.any { it.id != id && overlaps(range, parse(it.cidr)) }) return error(409, "cidr_conflict", "cidr overlaps another network")
            val changed = network ?: Network(id, account, cidr, id).also { networks[id] = it }
            changed.cidr = cidr
            // Addresses outside the new range are given new ones inside it.
            changed.members.values.filter { !inRange(it.vip, cidr) }.forEach { it.vip = "" }
            changed.members.values.filter { it.vip.isEmpty() }.forEach { it.vip = freeAddress(changed) }
            return ok()
        }
        if (network == null || network.owner !== account) return error(403, "not_member", "not a member of this network")
        val target = network.members[body.str("target_device")] ?: return error(404, "not_member", "device is not in this network")
        return when (path) {
            "/device" -> {
                val vip = body.str("vip").trim()
                when {
                    vip.isNotEmpty() && !inRange(vip, network.cidr) -> error(400, "vip_invalid", "vip is outside the network")
                    vip.isNotEmpty() && network.members.values.any { it !== target && it.vip == vip } -> error(409, "vip_in_use", "vip is already assigned")
                    else -> {
                        body.str("name").trim().takeIf { it.isNotEmpty() }?.let { target.name = it }
                        if (vip.isNotEmpty()) target.vip = vip
                        ok()
                    }
                }
            }
            "/members/remove" -> when {
                target.deviceId == device -> error(400, "self", "cannot remove this device")
                online(target.deviceId) -> error(409, "device_online", "the device is online")
                else -> { network.members.remove(target.deviceId); ok() }
            }
            else -> error(404, "not_found", "unknown vnet request")
        }
    }

    /** Joins [device] to each of its account's networks, then lists them with their peers. */
    private fun status(own: List<Network>, device: String, deviceName: String): JsonObject {
        val now = System.currentTimeMillis()
        seen[device] = now
        val list = JsonArray()
        val peers = JsonObject()
        for (network in own) {
            val self = network.members.getOrPut(device) { Member(device, deviceName.ifBlank { device }, "", "android", now / 1000) }
            if (self.vip.isEmpty()) self.vip = freeAddress(network)
            self.lastSeen = now / 1000
            list.add(JsonObject().apply {
                addProperty("network_id", network.id)
                addProperty("cidr", network.cidr)
                addProperty("vip", self.vip)
                addProperty("role", "owner")
                addProperty("expires_at", 0)
                addProperty("name", network.name)
            })
            peers.add(network.id, JsonArray().apply {
                network.members.values.forEach { m ->
                    add(JsonObject().apply {
                        addProperty("vip", m.vip)
                        addProperty("device_id", m.deviceId)
                        addProperty("name", m.name)
                        addProperty("platform", m.platform)
                        addProperty("role", "member")
                        addProperty("online", online(m.deviceId))
                        addProperty("last_seen", m.lastSeen)
                        addProperty("self", m.deviceId == device)
                    })
                }
            })
        }
        return JsonObject().apply { add("networks", list); add("peers", peers) }
    }

    private fun online(device: String): Boolean = (seen[device] ?: 0L) > System.currentTimeMillis() - ONLINE_MS

    /** The lowest host address of the network that no member holds (.1 is the relay's). */
    private fun freeAddress(network: Network): String {
        val (base, bits) = parse(network.cidr)!!
        val taken = network.members.values.map { it.vip }.toSet()
        return (2L until (1L shl (32 - bits)) - 1).asSequence().map { address(base + it) }.first { it !in taken }
    }

    private fun ok(): Pair<Int, String> = 200 to JsonObject().apply { addProperty("ok", true) }.toString()

    private fun error(status: Int, code: String, message: String): Pair<Int, String> =
        status to JsonObject().apply { addProperty("code", code); addProperty("msg", message) }.toString()

    companion object {
        private const val ONLINE_MS = 15_000L

        /** "10.250.0.0/24" as its network address and prefix length (8 to 30), or null. */
        fun parse(cidr: String): Pair<Long, Int>? {
            val parts = cidr.split('/')
            val bits = parts.getOrNull(1)?.toIntOrNull()?.takeIf { it in 8..30 } ?: return null
            val ip = ip(parts[0]) ?: return null
            return (ip and mask(bits)) to bits
        }

        private fun ip(text: String): Long? {
            val octets = text.split('.').map { it.toIntOrNull()?.takeIf { o -> o in 0..255 } ?: return null }
            return if (octets.size == 4) octets.fold(0L) { a, o -> a * 256 + o } else null
        }

        private fun mask(bits: Int): Long = (0xFFFFFFFFL shl (32 - bits)) and 0xFFFFFFFFL

        private fun address(value: Long): String = (3 downTo 0).joinToString(".") { ((value shr (8 * it)) and 255).toString() }

        fun inRange(vip: String, cidr: String): Boolean {
            val (base, bits) = parse(cidr) ?: return false
            return ip(vip)?.let { (it and mask(bits)) == base } ?: false
        }

        private fun overlaps(a: Pair<Long, Int>, b: Pair<Long, Int>?): Boolean {
            if (b == null) return false
            val m = mask(minOf(a.second, b.second))
            return (a.first and m) == (b.first and m)
        }
    }
}
