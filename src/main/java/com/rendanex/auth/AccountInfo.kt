/*
 * One merchant account that a sign-in matched: the merchant's name, icon and links, whether it
 * serves the v2 config, the tokens the hub issued for it, and the user's profile there. The
 * merchant picker lists these when a sign-in matches more than one.
 */
package com.rendanex.auth

data class AccountInfo(
    @JvmField val merchantId: String,
    @JvmField val merchantName: String,
    @JvmField val merchantIcon: String?,
    @JvmField val website: String?,
    @JvmField val crisp: String?,
    @JvmField val inbox: String?,
    @JvmField val ninjaV2: Boolean,
    @JvmField val accessToken: String,
    @JvmField val refreshToken: String,
    @JvmField val expiresIn: Long,
    @JvmField val me: UserProfile?,
)
