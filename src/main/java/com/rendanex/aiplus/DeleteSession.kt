/*
 * Sends a DELETE for the given session and ignores what the request returns.
 */
package com.rendanex.aiplus

internal fun deleteSession(client: AIPlusClient, current: AIPlusSession) {
    val deleteId = current.sessionId
    client.checkStatus("DELETE", "/session/$deleteId", deleteId)
}
