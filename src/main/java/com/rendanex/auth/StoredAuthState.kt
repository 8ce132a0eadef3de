/*
 * Bundles a saved session with its optional profile; sessionExpired defaults to false.
 */
package com.rendanex.auth

data class StoredAuthState(
    val session: AuthSession,
    val profile: UserProfile?,
    /** 已保存的 session 是否已过期 */
    val sessionExpired: Boolean = false,
)
