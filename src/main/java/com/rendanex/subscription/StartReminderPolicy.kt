/*
 * Decides, before a start, whether the user is reminded of a near expiry or low traffic. The panel
 * type plays the part of the config text that SubscriptionStatusResolver tests; no panel type
 * turns the expiry check off.
 */
package com.rendanex.subscription

import com.rendanex.auth.UserProfile

object StartReminderPolicy {
    fun evaluate(profile: UserProfile?, panelType: String?): StartReminder? =
        SubscriptionStatusResolver.resolveStatus(profile, panelType.orEmpty())
}
