/*
 * Successful auth outcome pairing a loaded user profile with its API base.
 */
package com.rendanex.panel

import com.rendanex.auth.UserProfile

data class PanelProfileSuccess(
    val profile: UserProfile,
    val apiBase: String,
) : AuthOutcome, AuthOutcome2 {
    override fun toString(): String = "Success(profile=$profile, apiBase=$apiBase)"
}
