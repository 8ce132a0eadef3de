/*
 * The parsed hub envelope of one reply: ret, msg, the data object and the whole parsed object
 * (null when the body was not JSON).
 */
package com.rendanex.bootstrap

import com.google.gson.JsonObject

data class AppClientPayload(
    val ret: Int,
    val msg: String,
    val data: JsonObject,
    val rawJson: JsonObject?,
)
