/*
 * The account security overlay's work for the signed-in user: the device list and the password
 * change. MainViewModel checks the route and session and sets the busy flag; the requests and the
 * state they leave are in AccountSecurityDelegateLoadDevices.kt and
 * AccountSecurityDelegateChangePassword.kt.
 */
package com.rendanex.app

class AccountSecurityDelegate(val viewModel: MainViewModel) {
    suspend fun fetchDevices(apiHubBase: String) = loadDevices(apiHubBase)

    suspend fun updatePassword(apiHubBase: String, oldPassword: String, newPassword: String) =
        changePassword(apiHubBase, oldPassword, newPassword)
}
