/*
 * Immutable record of a resolved runtime: profile and mode, home, profile and config paths, device
 * and chosen core ABIs, native library, controller address and secret, mixed port.
 */
package com.rendanex.core

import com.rendanex.app.RuntimeMode

data class PreparedRuntime(
    val profileKey: String,
    val mode: RuntimeMode,
    val homeDirPath: String,
    val profileDirPath: String,
    val runtimeConfigPath: String,
    val deviceAbis: List<String>,
    val resolvedCoreAbi: String,
    val resolvedCoreSourceFile: String,
    val nativeLibraryName: String,
    val controllerAddress: String,
    val controllerSecret: String,
    val mixedPort: Int,
    val generatedAtMs: Long,
)
