/*
 * What a password change gives: done, a session the hub no longer accepts, or a Failure with the
 * hub's message.
 */
package com.rendanex.account

sealed interface ChangePasswordResult

object PasswordChanged : ChangePasswordResult {
    override fun toString(): String = "PasswordChanged"
}

data class AuthRequired(val message: String) : ChangePasswordResult

/** The names the password change gives its success and auth cases. */
typealias ChangePasswordSuccess = PasswordChanged

typealias AuthFailure = AuthRequired
