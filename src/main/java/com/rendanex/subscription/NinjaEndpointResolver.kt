/*
 * Turns a ninja proxy's short link into its real endpoint through SubscriptionCodec.parseNode, and
 * gives YAML maps String keys so ConfigNormalizer can edit and dump them.
 */
package com.rendanex.subscription

object NinjaEndpointResolver {
    /** Keys of any type become their text form; values are kept as they are. */
    fun toStringKeyMap(map: Map<*, *>): LinkedHashMap<String, Any?> {
        val result = LinkedHashMap<String, Any?>(map.size)
        for ((key, value) in map) {
            result[key.toString()] = value
        }
        return result
    }

    /**
     * The server is the short link, the port its index, the password the salt and node_password
     * the encoded payload; null when the link does not decode.
     */
    fun resolve(server: String, port: Int, password: String, nodePassword: String): RestoredNode? =
        SubscriptionCodec.parseNode(server.trim(), port, password, nodePassword)
}
