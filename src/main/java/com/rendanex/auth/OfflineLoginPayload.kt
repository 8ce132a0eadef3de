/*
 * Models the offline-login response for Gson: SerializedName maps snake_case keys, missing keys
 * keep the defaults, and me stays raw JSON or null.
 */
package com.rendanex.auth

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 离线登录的响应体
 */
data class OfflineLoginPayload(
    @SerializedName("access_token") val accessToken: String = "",
    @SerializedName("refresh_token") val refreshToken: String = "",
    @SerializedName("expires_in") val expiresIn: Int = 0,
    @SerializedName("refresh_expires_in") val refreshExpiresIn: Int = 0,
    val merchant: Merchant = Merchant(),
    val me: JsonObject? = null,
    @SerializedName("ninja_yaml") val ninjaYaml: String = "",
) {
    /**
     * Merchant keys match property names directly, and absent ones stay empty strings.
     */
    data class Merchant(
        val id: String = "",
        val name: String = "",
        val icon: String = "",
        val type: String = "",
    )
}
