/*
 * Device limit details plus the devices parsed from one response.
 */
package com.rendanex.account

data class ActiveDevicesInfo(
    val deviceLimit: Int,
    val deviceLimitSource: String,
    val deviceLimitPolicy: String,
    val items: List<ActiveDevice>,
)
