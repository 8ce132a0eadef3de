/*
 * Successful auth result keeping the API base, server message and raw JSON data object.
 */
package com.rendanex.panel

import com.google.gson.JsonObject

data class PanelSuccessData(
    val apiBase: String,
    val message: String,
    val data: JsonObject,
) : AuthResult {
    override fun toString(): String = "Success(apiBase=$apiBase, message=$message, data=$data)"
}
