/*
 * A snapshot of one connection: addresses, host, process, rule and chain labels, upload and
 * download byte totals, start label and proxied flag.
 */
package com.rendanex.core

data class ControllerConnectionSnapshot(
    val id: String?,
    val network: String?,
    val processName: String?,
    val sourceAddress: String?,
    val destinationAddress: String?,
    val host: String?,
    val chainLabel: String?,
    val rule: String?,
    val uploadBytes: Long,
    val downloadBytes: Long,
    val startTimeLabel: String?,
    val isProxied: Boolean,
)
