/*
 * Holds a user's account details: only userId and email are required, and every other field is
 * nullable and defaults to null.
 */
package com.rendanex.auth

data class UserProfile(
    val userId: Int,
    val email: String,
    val userName: String? = null,
    val vipClass: Int? = null,
    val vipExpireText: String? = null,
    val vipExpireTs: Long? = null,
    val balance: String? = null,
    val inviteLink: String? = null,
    val unusedTraffic: String? = null,
    val transferEnableBytes: Long? = null,
    val uploadBytes: Long? = null,
    val downloadBytes: Long? = null,
)
