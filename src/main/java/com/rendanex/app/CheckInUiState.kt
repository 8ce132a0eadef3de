package com.rendanex.app

/**
 * Data class representing the state of the daily check-in UI.
 *
 * @property enabled Indicates whether the check-in feature is enabled.
 * @property canCheckIn Indicates whether the user can currently check in.
 * @property lastCheckInTimeSeconds The time of the last check-in in seconds.
 * @property todayCheckedIn Indicates whether the user has already checked in today.
 * @property streakDays The number of consecutive days the user has checked in.
 * @property bonusMode The mode of the check-in bonus.
 * @property bonusMbMin The minimum bonus in MB.
 * @property bonusMbMax The maximum bonus in MB.
 */
data class CheckInUiState(
    val enabled: Boolean,
    val canCheckIn: Boolean,
    val lastCheckInTimeSeconds: Long?,
    val todayCheckedIn: Boolean,
    val streakDays: Int?,
    val bonusMode: String?,
    val bonusMbMin: Int?,
    val bonusMbMax: Int?,
)
