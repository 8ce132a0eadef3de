/*
 * Feeds every value of the main view model's settings flow into a collector built from the given
 * context.
 */
package com.rendanex.v2

import android.content.Context

// Collects the view model's state flow for as long as the calling coroutine lives.
internal suspend fun collectSettingsFlow(activity: MainActivity, context: Context) {
    val settingsRepository = activity.getMainViewModel().messages
    settingsRepository.collect(
        androidx.compose.foundation.text.input.internal.a_2(context, 8),
    )
}
