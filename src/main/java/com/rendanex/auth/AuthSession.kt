/*
 * Holds one signed-in session as an immutable value: merchant details, settings for the AI Plus
 * and vnet features, the access and refresh tokens with their lifetimes, and device-limit details.
 * It has no behaviour of its own, so callers derive changed sessions with copy.
 */
package com.rendanex.auth

import com.rendanex.aiplus.AIPlusDialupFilter
import com.rendanex.vnet.VnetRelay

/**
 * Only the merchant keyword, user id, both tokens, their lifetimes in seconds and expiry times in
 * milliseconds, and the device id lack defaults, so they must be given. Nothing here checks that
 * each seconds value agrees with its millisecond expiry.
 */
data class AuthSession(
    val merchantKeyword: String,
    val merchantId: String = "",
    val merchantName: String = "",
    val merchantIcon: String? = null,
    val merchantWebsite: String? = null,
    val merchantCrispId: String? = null,
    val merchantInbox: String? = null,
    val ninjaV2: Boolean = false,
    val panelType: String? = null,
    val aiPlusEnabled: Boolean = false,
    val aiPlusControlUrl: String? = null,
    val aiPlusDialupFilters: List<AIPlusDialupFilter> = emptyList(),
    val aiPlusMinProto: Int = 0,
    val aiPlusMinClass: Int = 0,
    val vnetEnabled: Boolean = false,
    val vnetRelays: List<VnetRelay>? = emptyList(),
    val vnetDialupFilter: String? = "",
    val vnetMinProto: Int = 0,
    val vnetMinClass: Int = 0,
    val userId: Int,
    val accessToken: String,
    val refreshToken: String,
    val accessExpiresInSeconds: Long,
    val refreshExpiresInSeconds: Long,
    val accessExpireAtMs: Long,
    val refreshExpireAtMs: Long,
    val deviceId: String,
    val deviceLimit: Int? = null,
    val deviceLimitPolicy: String? = null,
    val kickedDeviceId: String? = null,
)
