package com.rendanex.v2.ui.vm

/**
 * Submit change password
 */
data class SubmitChangePassword(val oldPassword: String, val newPassword: String) : V2Action
