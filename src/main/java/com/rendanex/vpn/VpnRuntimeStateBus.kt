/*
 * Keeps the latest VPN service snapshot in a StateFlow, persists it as JSON and broadcasts a
 * change action limited to this app's package. registerSnapshotReceiver seeds the flow from the
 * value returned by y_2(...).D() and registers ProxyStateReceiver once for that action.
 * publishSnapshot calls it first, then enriches the snapshot, writes it, emits it and broadcasts.
 */
package com.rendanex.vpn

import aiplus.AIPlusStatusHolder
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.AtomicFile
import android.util.Log
import com.google.common.reflect.y_2
import com.google.gson.Gson
import com.rendanex.aiplus.AIPlusRuntimeStatus
import com.rendanex.vnet.VnetStatusHolder
import com.rendanex.vnet.VnetUiState
import receiver.ReceiverRegistrar
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object VpnRuntimeStateBus {
    @JvmField
    val gson = Gson()
    @JvmField
    val snapshotState = MutableStateFlow(VpnServiceSnapshot())
    /**
     * Makes receiver registration happen once across threads and repeated calls.
     */
    val receiverRegistered = AtomicBoolean(false)
    val snapshotReceiver = ProxyStateReceiver()
    val snapshotFlow: StateFlow<VpnServiceSnapshot> = snapshotState.asStateFlow()
    /**
     * Serialises file writes and the flow's updates so concurrent publishes cannot interleave.
     */
    val writeLock = Any()

    fun registerSnapshotReceiver(context: Context) {
        val applicationContext = context.applicationContext
        val snapshot = y_2(Objects.requireNonNull(applicationContext), gson).D()
        // The flow is reseeded on every call, even when the receiver is already registered.
        snapshotState.value = snapshot
        if (!receiverRegistered.compareAndSet(false, true)) return

        val filter = IntentFilter("com.rendanex.vpn.ACTION_RUNTIME_SNAPSHOT_CHANGED")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(applicationContext, snapshotReceiver, filter)
        } else {
            applicationContext.registerReceiver(snapshotReceiver, filter)
        }
    }

    /**
     * Republishes the current snapshot with a new timestamp so observers refresh; nothing while the
     * service is down. The read and the publish hold the write lock, so a stop published meanwhile
     * is not undone by a copy of the running snapshot.
     */
    fun refreshSnapshot(context: Context) = synchronized(writeLock) {
        val current = snapshotFlow.value
        if (current.isServiceActive) publishSnapshot(context, current.copy(lastUpdatedAtMs = System.currentTimeMillis()))
    }

    fun publishSnapshot(context: Context, snapshot: VpnServiceSnapshot) {
        registerSnapshotReceiver(context)
        val applicationContext = context.applicationContext
        val aiplusStatus: AIPlusRuntimeStatus? = AIPlusStatusHolder.currentStatus
        // Vnet status JSON is attached only while the service is active; otherwise the field is
        // null.
        val enriched = snapshot.copy(
            vnetStatusJson = VnetStatusHolder.status?.takeIf { snapshot.isServiceActive }?.let { status ->
                VnetUiState.toJson(status)
            },
        )
        // AI-plus fields are copied from the current status only when one exists and the service
        // is active; in every other case they reset to false and nulls, so stale values never
        // carry over.
        val publishedSnapshot = aiplusStatus?.takeIf { enriched.isServiceActive }?.let { status ->
            enriched.copy(
                aiPlusSessionActive = status.sessionActive,
                aiPlusAssignedIpv6 = status.assignedIpv6,
                aiPlusProtocol = status.protocol,
                aiPlusError = status.errorMessage,
            )
        } ?: enriched.copy(
            aiPlusSessionActive = false,
            aiPlusAssignedIpv6 = null,
            aiPlusProtocol = null,
            aiPlusError = null,
        )
        // AtomicFile commits the new content on finishWrite, and failWrite drops the partial write
        // so the previous file stays; any error is logged rather than thrown.
        synchronized(writeLock) {
            runCatching {
                val file = AtomicFile(File(applicationContext.noBackupFilesDir, "runtime/runtime_snapshot.json"))
                file.baseFile.parentFile?.mkdirs()
                val stream = file.startWrite()
                try {
                    stream.write(gson.toJson(publishedSnapshot).toByteArray(StandardCharsets.UTF_8))
                    file.finishWrite(stream)
                } catch (error: Throwable) {
                    file.failWrite(stream)
                    throw error
                }
            }.onFailure { Log.w("VpnRuntimeStateBus", "Failed to persist runtime snapshot.", it) }
            // The flow and the broadcast update even when persisting failed; setPackage keeps the
            // broadcast inside this app.
            snapshotState.value = publishedSnapshot
        }
        applicationContext.sendBroadcast(
            Intent("com.rendanex.vpn.ACTION_RUNTIME_SNAPSHOT_CHANGED").setPackage(applicationContext.packageName),
        )
    }

}
