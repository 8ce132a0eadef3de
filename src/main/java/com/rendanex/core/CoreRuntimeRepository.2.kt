package com.rendanex.core

import android.content.Context
import android.util.Base64
import com.rendanex.app.RuntimeMode
import java.io.File
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import textutils.TextUtils

class CoreRuntimeRepository(
    context: Context
) {
    private val profileStore = RuntimeConfigBuilder(context)
    private val runtimeInstaller = PreparedRuntimeStore(context)
    private val runtimeState = NativeCoreLoader()

    suspend fun prepare(
        source: String?,
        mode: RuntimeMode
    ): PreparedRuntime = withContext(Dispatchers.IO) {
        val trimmedSource = source?.trim().orEmpty()

        if (trimmedSource.isBlank()) {
            return@withContext runtimeInstaller.installDefaultRuntime(mode)
        }

        val configContent = readConfig(trimmedSource)
            ?: return@withContext runtimeInstaller.installDefaultRuntime(mode)

        val runtimeConfig = runCatching {
            val nativeMetadata = runtimeState.inspectConfigOrThrow(configContent, mode)
            profileStore.buildRuntimeConfig(
                content = configContent,
                nativeMetadata = nativeMetadata,
                mode = mode
            )
        }.getOrElse {
            return@withContext runtimeInstaller.installFallbackRuntime(mode)
        }

        runtimeInstaller.installRuntime(
            configYaml = runtimeConfig.configYaml,
            requestedMode = mode,
            activeMode = runtimeConfig.activeMode,
            modeFallbackReason = runtimeConfig.modeFallbackReason,
            tunSupportNative = runtimeConfig.tunSupportNative,
            controllerSecret = runtimeConfig.controllerSecret
        )
    }

    suspend fun clearPreparedRuntime(): Unit = withContext(Dispatchers.IO) {
        runtimeInstaller.clear()
    }

    suspend fun updateMode(mode: RuntimeMode): PreparedRuntime = withContext(Dispatchers.IO) {
        runtimeInstaller.updateMode(mode)
    }

    private fun readConfig(path: String): String? {
        val configFile = File(path)
        if (!configFile.exists()) {
            return null
        }

        val rawText = runCatching { configFile.readText() }.getOrNull()
            ?: return null
        val normalizedRawText = TextUtils.normalize(rawText).trim()
        // Text that already looks like YAML is used as is; anything else may be a base64 payload.
        if (
            normalizedRawText.isNotBlank() &&
            (normalizedRawText.startsWith("#") ||
                Regex("(?m)^[A-Za-z0-9_.-]+:\\s*.*$").containsMatchIn(normalizedRawText))
        ) {
            return TextUtils.normalize(rawText)
        }

        return runCatching {
            val decoded = if (rawText.startsWith("ninja-obfs-v1:")) {
                String(
                    Base64.decode(
                        rawText.removePrefix("ninja-obfs-v1:").trim(),
                        Base64.DEFAULT
                    ),
                    StandardCharsets.UTF_8
                )
            } else {
                rawText
            }
            TextUtils.normalize(decoded)
        }.getOrNull()
    }
}
