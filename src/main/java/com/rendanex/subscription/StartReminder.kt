/*
 * Holds expiry and remaining-traffic values for a start reminder; both can be null.
 */
package com.rendanex.subscription

data class StartReminder(
    val expireAtSeconds: Long?,
    val expired: Boolean,
    val daysLeft: Int,
    val remainingTrafficBytes: Long?
)
