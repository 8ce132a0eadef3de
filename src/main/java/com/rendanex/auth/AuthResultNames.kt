/*
 * Other names the callers use for the sign-in types: register and password reset answer with an
 * AuthOutcome (Success or Failure), and a merchant match is an AccountInfo.
 */
package com.rendanex.auth

typealias AuthActionResult = AuthOutcome

typealias MerchantMatchDto = AccountInfo
