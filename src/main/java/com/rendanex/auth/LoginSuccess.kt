/*
 * An AuthError outcome carrying the session, optional profile and API base.
 */
package com.rendanex.auth

data class LoginSuccess(
    val session: AuthSession,
    val profile: UserProfile?,
    val apiBase: String,
) : AuthError {
    override fun toString(): String = "Success(session=$session, profile=$profile, apiBase=$apiBase)"
}
