/*
 * Result marker carrying a group name, chosen proxy name and message.
 */
package com.rendanex.core

data class GroupSuccess(@JvmField val groupName: String, @JvmField val proxyName: String, @JvmField val message: String) : RuntimeResultMarker
