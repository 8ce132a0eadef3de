/*
 * Holds the form values for one user-added proxy node, checks them and turns them into a mihomo
 * Proxy map. normalized() cleans the text, fieldError() reports the first problem, and
 * toProxyMap() builds the output. Both fieldError() and toProxyMap() compare the fields exactly as
 * stored, so normalized() should run before them. For example, a type of " VMess" fails the type
 * check until it has been trimmed and lowercased. usesTransport() decides, in both methods,
 * whether network settings count at all.
 */
package com.rendanex.override

/** One user-added node in the override profile. Field names mirror mihomo's Proxy JSON so
 * [toProxyMap] reads at a glance. */
data class OverrideProxyNode(
    val name: String = "",
    val type: String = "ss",
    val server: String = "",
    val port: Int = 443,
    val enabled: Boolean = true,
    // per-type secrets / identity
    val password: String = "",   // ss / trojan / socks5
    val cipher: String = "",     // ss / vmess
    val uuid: String = "",       // vmess / vless
    val alterId: Int = 0,        // vmess
    val username: String = "",   // socks5
    val flow: String = "",       // vless
    // TLS / cert
    val tls: Boolean = false,
    val sni: String = "",
    val skipCertVerify: Boolean = false,
    val clientFingerprint: String = "",
    // transport (vmess/trojan/vless only)
    val network: String = "tcp",
    val wsPath: String = "",
    val wsHost: String = "",
    val grpcServiceName: String = "",
    // misc
    val udp: Boolean = true,
    val dialerProxyEnabled: Boolean = false,
    val dialerProxy: String = "",
    val groups: List<String> = emptyList(),
) {
    /** First validation error, or null when the form is good. */
    fun fieldError(): OverrideProxyNodeError.Code? {
        // Checks run in a fixed order and the first failure wins. For example, an "ss" node with
        // an empty server and an empty cipher returns MISSING_SERVER, not MISSING_CIPHER.
        if (type !in OverrideProxyNode.TYPES) return OverrideProxyNodeError.Code.UNSUPPORTED_TYPE
        if (server.isEmpty()) return OverrideProxyNodeError.Code.MISSING_SERVER
        if (port !in 1..65535) return OverrideProxyNodeError.Code.BAD_PORT
        if (type == "ss" && cipher.isEmpty()) return OverrideProxyNodeError.Code.MISSING_CIPHER
        if (type == "ss" && password.isEmpty()) return OverrideProxyNodeError.Code.MISSING_PASSWORD
        // vless needs only a uuid here, while trojan needs only a password on the next line.
        if ((type == "vmess" || type == "vless") && uuid.isEmpty()) return OverrideProxyNodeError.Code.MISSING_UUID
        if (type == "trojan" && password.isEmpty()) return OverrideProxyNodeError.Code.MISSING_PASSWORD
        if (usesTransport()) {
            // An empty network passes this check. Types without a transport skip it entirely, so a
            // socks5 node whose network is "quic" is not rejected.
            if (network.isNotEmpty() && network !in OverrideProxyNode.NETWORKS) {
                return OverrideProxyNodeError.Code.UNSUPPORTED_NETWORK
            }
        }
        if (dialerProxyEnabled) {
            if (dialerProxy.isEmpty()) return OverrideProxyNodeError.Code.DIALER_EMPTY
            // This is an exact string match, so " a" against a name of "a" only counts as
            // self-reference after normalized() has trimmed it.
            if (dialerProxy == name) return OverrideProxyNodeError.Code.DIALER_SELF
        }
        return null
    }

    /** Trim stray whitespace on every text field, lowercase type and network, and drop blank
     * group names. Booleans and Ints are left untouched. */
    fun normalized(): OverrideProxyNode = copy(
        name = name.trim(),
        type = type.trim().lowercase(),
        server = server.trim(),
        password = password.trim(),
        cipher = cipher.trim(),
        uuid = uuid.trim(),
        username = username.trim(),
        flow = flow.trim(),
        sni = sni.trim(),
        clientFingerprint = clientFingerprint.trim(),
        network = network.trim().lowercase(),
        wsPath = wsPath.trim(),
        wsHost = wsHost.trim(),
        grpcServiceName = grpcServiceName.trim(),
        dialerProxy = dialerProxy.trim(),
        groups = groups.map { it.trim() }.filter { it.isNotEmpty() },
    )

    /** mihomo `Proxy` map, inserted in a stable order. */
    fun toProxyMap(): LinkedHashMap<String, Any> = linkedMapOf<String, Any>().apply {
        // The common keys go in first and the per-type keys after them. The LinkedHashMap keeps
        // that insertion order.
        put("name", name)
        put("type", type)
        put("server", server)
        put("port", port)
        put("udp", udp)
        // A type outside these branches gets only the common keys plus any dialer-proxy.
        when (type) {
            "ss" -> {
                put("cipher", cipher); put("password", password)
            }
            "vmess" -> {
                put("uuid", uuid); put("alterId", alterId)
                // An empty vmess cipher becomes "auto", while ss writes its cipher exactly as
                // given.
                put("cipher", cipher.ifEmpty { "auto" })
                put("tls", tls)
                // vmess and vless write the SNI under "servername", and trojan writes it under
                // "sni".
                if (tls) putTls("servername")
            }
            "vless" -> {
                put("uuid", uuid)
                if (flow.isNotEmpty()) put("flow", flow)
                put("tls", tls)
                if (tls) putTls("servername")
            }
            "trojan" -> {
                // trojan always gets TLS keys, whatever the tls flag says.
                put("password", password); putTls("sni")
            }
            "socks5" -> {
                if (username.isNotEmpty()) put("username", username)
                if (password.isNotEmpty()) put("password", password)
                // socks5 writes its TLS keys directly instead of using putTls, so sni and
                // client-fingerprint are never emitted for it.
                if (tls) {
                    put("tls", true); put("skip-cert-verify", skipCertVerify)
                }
            }
        }
        if (usesTransport()) {
            // Only "ws" and "grpc" add keys; "tcp" or an empty network adds nothing.
            when (network) {
                "ws" -> {
                    put("network", "ws")
                    val ws = linkedMapOf<String, Any>()
                    if (wsPath.isNotEmpty()) ws["path"] = wsPath
                    if (wsHost.isNotEmpty()) ws["headers"] = mapOf("Host" to wsHost)
                    // ws-opts is written only when it has at least one entry. For example, a path
                    // of "/ws" with no host gives {"path": "/ws"}.
                    if (ws.isNotEmpty()) put("ws-opts", ws)
                }
                "grpc" -> {
                    put("network", "grpc")
                    if (grpcServiceName.isNotEmpty()) put("grpc-opts", mapOf("grpc-service-name" to grpcServiceName))
                }
            }
        }
        // Both the flag and a non-empty name are needed, so leftover text behind a disabled toggle
        // emits nothing.
        if (dialerProxyEnabled && dialerProxy.isNotEmpty()) put("dialer-proxy", dialerProxy)
    }

    /**
     * The caller picks the SNI key name. skip-cert-verify is always written, and the empty
     * optional fields are left out.
     */
    private fun LinkedHashMap<String, Any>.putTls(sniKey: String) {
        if (sni.isNotEmpty()) put(sniKey, sni)
        put("skip-cert-verify", skipCertVerify)
        if (clientFingerprint.isNotEmpty()) put("client-fingerprint", clientFingerprint)
    }

    fun usesTransport() = type == "vmess" || type == "trojan" || type == "vless"

    companion object {
        val TYPES = listOf("ss", "vmess", "trojan", "vless", "socks5")
        val NETWORKS = listOf("tcp", "ws", "grpc")
        val SS_CIPHERS = listOf(
            "aes-128-gcm", "aes-256-gcm", "chacha20-ietf-poly1305", "xchacha20-ietf-poly1305",
            "2022-blake3-aes-128-gcm", "2022-blake3-aes-256-gcm", "none",
        )
        val CLIENT_FINGERPRINTS = listOf("chrome", "firefox", "safari", "ios", "android", "random")
        /** mihomo built-in outbound / group names that cannot be reused for a node. */
        val RESERVED_NAMES = setOf("DIRECT", "REJECT", "REJECT-DROP", "PASS", "COMPATIBLE", "GLOBAL")
    }
}
