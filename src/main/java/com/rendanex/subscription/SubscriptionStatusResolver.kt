/*
 * Builds a start-up reminder from a user profile. It flags a VIP expiry that is within three days,
 * but only when the config text starts with "ssp". It also flags remaining traffic below 100 MiB.
 * Remaining traffic is taken from the byte counters, or else parsed from the unusedTraffic size
 * string with trafficPattern. A null result means nothing needs reminding.
 */
package com.rendanex.subscription

import com.rendanex.auth.UserProfile

import java.util.Locale

import kotlin.text.Regex
import kotlin.text.RegexOption

object SubscriptionStatusResolver {

    // Sizes such as "1.5 GiB", "200MB" or "512"
    val trafficPattern = Regex("^\\s*([\\d.]+)\\s*([KMGT]?)i?B?\\s*$", RegexOption.IGNORE_CASE)

    fun resolveStatus(
        profile: UserProfile?,
        configText: String
    ): StartReminder? {
        // Without a profile there is nothing to check, so no reminder is produced.
        if (profile == null) return null

        val nowMillis = System.currentTimeMillis()
        var reminder = StartReminder(
            expireAtSeconds = null,
            expired = false,
            daysLeft = 0,
            remainingTrafficBytes = null
        )

        val expiresTs = profile.vipExpireTs ?: 0L
        // vipExpireTs is in seconds, and a null or zero value skips the expiry check entirely.
        if (configText.startsWith("ssp") && expiresTs > 0) {
            val expMs = expiresTs * 1000
            val left = expMs - nowMillis

            if (left <= 0) {
                reminder = reminder.copy(
                    expireAtSeconds = expiresTs,
                    expired = true,
                    daysLeft = 0
                )
            } else if (left <= 3 * 24 * 3600 * 1000L) {
                // Rounds the days up by ceiling division: 30 hours left gives (30h + 24h − 1ms) /
                // 24h = 2 days. An expiry more than three days away leaves expireAtSeconds null.
                val days = ((left + 24 * 3600 * 1000L - 1) / (24 * 3600 * 1000L)).toInt()
                reminder = reminder.copy(
                    expireAtSeconds = expiresTs,
                    expired = false,
                    daysLeft = days
                )
            }
        }

        val total = profile.transferEnableBytes
        val upload = profile.uploadBytes
        val download = profile.downloadBytes
        // Computed only when all three counters are present, and it goes negative when usage
        // exceeds the quota.
        var remainingBytes = if (total != null && upload != null && download != null) {
            total - upload - download
        } else null

        // The size string is parsed only when the counters could not give a value.
        if (remainingBytes == null) {
            val raw = profile.unusedTraffic
            if (raw != null) {
                val matched = trafficPattern.find(raw)
                if (matched != null) {
                    val valueStr = matched.groupValues[1]
                    val value = valueStr.toDoubleOrNull()
                    if (value != null) {
                        val unit = matched.groupValues[2].uppercase(Locale.ROOT)
                        // With base 1.0, a number with no unit is taken as bytes, and "200MB"
                        // gives 200 × 1024 × 1024 = 209715200.
                        val base = 1.0
                        remainingBytes = when (unit) {
                            "" -> (value * base).toLong()
                            "K" -> (value * base * 1024).toLong()
                            "M" -> (value * base * 1024 * 1024).toLong()
                            "G" -> (value * base * 1024 * 1024 * 1024).toLong()
                            "T" -> (value * base * 1024 * 1024 * 1024 * 1024).toLong()
                            else -> null
                        }
                    }
                }
            }
        }

        val lowTrafficThresholdBytes = 100L * 1024 * 1024
        // The threshold is 104857600 bytes, and an overdrawn (negative) remainder is reported as
        // zero.
        if (remainingBytes != null && remainingBytes < lowTrafficThresholdBytes) {
            reminder = reminder.copy(
                remainingTrafficBytes = if (remainingBytes >= 0) remainingBytes else 0L
            )
        }

        // The reminder is returned only if the expiry or the traffic check set a field.
        return if (reminder.expireAtSeconds != null || reminder.remainingTrafficBytes != null) {
            reminder
        } else null
    }
}
