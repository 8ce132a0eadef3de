package com.rendanex.v2.ui.vm

import com.rendanex.app.AuthField

/**
 * Update an auth form field
 */
data class UpdateAuthField(val field: AuthField, val value: String) : V2Action
