/*
 * Holds one device's id and its last_seen value as parsed.
 */
package com.rendanex.account

data class ActiveDevice(val deviceId: String, val lastSeen: Long)
