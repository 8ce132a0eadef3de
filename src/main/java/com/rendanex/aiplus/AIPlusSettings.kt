/*
 * Holds the single on/off setting, disabled by default.
 */
package com.rendanex.aiplus

data class AIPlusSettings(
    val enabled: Boolean = false,
)
