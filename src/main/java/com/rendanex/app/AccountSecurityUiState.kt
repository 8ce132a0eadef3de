/*
 * Device list loading, its error and info, the current device id, and the progress and result of a
 * password change.
 */
package com.rendanex.app

import com.rendanex.account.ActiveDevicesInfo

data class AccountSecurityUiState(
    val isLoadingDevices: Boolean,
    val devicesError: String?,
    val info: ActiveDevicesInfo?,
    val currentDeviceId: String?,
    val isChangingPassword: Boolean,
    val passwordChangeSucceeded: Boolean,
)
