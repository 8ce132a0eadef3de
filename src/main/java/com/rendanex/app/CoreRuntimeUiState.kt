/*
 * Snapshot of the native core runtime for the UI: preparation, service, core and TUN flags, a
 * status line, resolved ABI and library details, controller address and paths, traffic counters,
 * and nested AIPlus and Vnet states.
 */
package com.rendanex.app

import com.rendanex.aiplus.AIPlusUiState
import com.rendanex.vnet.VnetUiState

/**
 * Defaults describe a runtime that has not been prepared, and the nullable fields stay null until
 * they are set. RuntimeStateCollector reads isCoreReady, isServiceActive and controllerAddress to
 * decide whether diagnostics polling runs.
 */
data class CoreRuntimeUiState(
    val isPreparing: Boolean = false,
    val isServiceActive: Boolean = false,
    val isCoreReady: Boolean = false,
    val isTunReady: Boolean = false,
    val statusLine: String = "Runtime config has not been prepared yet.",
    val profileKey: String = "default",
    val modeLabel: String? = null,
    val deviceAbis: String? = null,
    val resolvedCoreAbi: String? = null,
    val resolvedCoreSourceFile: String? = null,
    val nativeLibraryName: String? = null,
    val controllerAddress: String? = null,
    val runtimeConfigPath: String? = null,
    val runtimeHomeDir: String? = null,
    val tunnelState: String? = null,
    val nativeCurrentUploadBytes: Long? = null,
    val nativeCurrentDownloadBytes: Long? = null,
    val nativeTotalUploadBytes: Long? = null,
    val nativeTotalDownloadBytes: Long? = null,
    val lastPreparedAtMs: Long? = null,
    val errorMessage: String? = null,
    val aiPlus: AIPlusUiState = AIPlusUiState(),
    val vnet: VnetUiState = VnetUiState(),
) {
    companion object {
        /**
         * The Java callers' form of copy for the three fields they change: a set bit of mask keeps
         * the state's own value (bit 0 isPreparing, bit 4 statusLine, bit 20 errorMessage).
         */
        @JvmStatic
        fun `copy$default`(
            state: CoreRuntimeUiState,
            isPreparing: Boolean,
            statusLine: String,
            errorMessage: String?,
            mask: Int,
        ): CoreRuntimeUiState =
            state.copy(
                isPreparing = if (mask and 1 != 0) state.isPreparing else isPreparing,
                statusLine = if (mask and (1 shl 4) != 0) state.statusLine else statusLine,
                errorMessage = if (mask and (1 shl 20) != 0) state.errorMessage else errorMessage,
            )
    }
}
