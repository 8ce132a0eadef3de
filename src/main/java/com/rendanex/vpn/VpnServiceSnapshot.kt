/*
 * Holds a read-only picture of VPN service state, covering readiness flags, session details,
 * native traffic counters, core log entries and errors; fields without a value stay null.
 */
package com.rendanex.vpn

import com.rendanex.core.NativeCoreLogEntry

/**
 * Every parameter has a default, so a no-argument instance is an inactive snapshot with an empty
 * status line and no logs, and data-class copy() changes single fields.
 */
data class VpnServiceSnapshot(
    val isServiceActive: Boolean = false,
    val isCoreReady: Boolean = false,
    val isTunReady: Boolean = false,
    val statusLine: String = "",
    val profileKey: String? = null,
    val modeName: String? = null,
    val controllerAddress: String? = null,
    val runtimeConfigPath: String? = null,
    val runtimeHomeDir: String? = null,
    val tunnelState: String? = null,
    val nativeCurrentUploadBytes: Long? = null,
    val nativeCurrentDownloadBytes: Long? = null,
    val nativeTotalUploadBytes: Long? = null,
    val nativeTotalDownloadBytes: Long? = null,
    val coreLogEntries: List<NativeCoreLogEntry> = emptyList(),
    val errorMessage: String? = null,
    val lastUpdatedAtMs: Long? = null,
    val aiPlusSessionActive: Boolean = false,
    val aiPlusAssignedIpv6: String? = null,
    val aiPlusProtocol: String? = null,
    val aiPlusError: String? = null,
    val vnetStatusJson: String? = null
)
