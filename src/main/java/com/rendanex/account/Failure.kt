/*
 * Password change result for business or network failures, with the message.
 */
package com.rendanex.account

data class Failure(val message: String) : ChangePasswordResult
