/*
 * Reads back the VPN service snapshot that VpnRuntimeStateBus.publishSnapshot persists, so that a
 * process that did not publish it (the UI after the service changed it) sees the same state. The
 * shrinker put this app class under a library's package name.
 */
package com.google.common.reflect

import android.content.Context
import android.util.AtomicFile
import com.google.gson.Gson
import com.rendanex.vpn.VpnRuntimeStateBus
import com.rendanex.vpn.VpnServiceSnapshot
import java.io.File
import java.nio.charset.StandardCharsets

class y_2(private val context: Context, private val gson: Gson) {
    /**
     * The stored snapshot; a missing, unreadable or malformed file gives the empty snapshot. It is
     * read under the bus's write lock: AtomicFile's read drops a write that is under way.
     */
    fun D(): VpnServiceSnapshot = synchronized(VpnRuntimeStateBus.writeLock) {
        val file = AtomicFile(File(context.noBackupFilesDir, "runtime/runtime_snapshot.json"))
        runCatching {
            gson.fromJson(String(file.readFully(), StandardCharsets.UTF_8), VpnServiceSnapshot::class.java)
        }.getOrNull() ?: VpnServiceSnapshot()
    }
}
