/*
 * The account calls the account-security screen makes through the hub: the device list and the
 * password change, each for the signed-in session.
 */
package com.rendanex.account

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient

class AccountClient {
    suspend fun loadDevices(apiHubClient: ApiHubClient, apiHubBase: String, session: AuthSession): DevicesResult =
        getDevices(apiHubClient, apiHubBase, session)

    suspend fun changePassword(
        api: ApiHubClient,
        apiHubBase: String,
        session: AuthSession,
        oldPassword: String,
        newPassword: String,
    ): ChangePasswordResult = com.rendanex.account.changePassword(api, apiHubBase, session, oldPassword, newPassword)
}
