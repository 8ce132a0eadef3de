/*
 * Prepares, updates and clears the on-disk runtime that the native core runs from. prepare first
 * loads the bundled core. It then either reuses saved metadata whose profile key and mode both
 * match, or builds a fresh config from the profile's cached subscription, and in both cases saves
 * the result through runtimeInstaller. updateMode changes only the saved mode and timestamp, and
 * clearPreparedRuntime deletes the home directory and the metadata file.
 */
package com.rendanex.core

import android.content.Context
import android.util.Base64
import com.rendanex.app.RuntimeMode
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.TextUtils

class CoreRuntimeRepository(
    private val profileStore: RuntimeConfigBuilder,
    private val runtimeInstaller: PreparedRuntimeStore,
    private val runtimeState: NativeCoreLoader,
) {
    constructor(
        context: Context
    ) : this(RuntimeConfigBuilder(context), PreparedRuntimeStore(context), NativeCoreLoader())

    /** The saved runtime record, for the controller and the service to read. */
    val preparedRuntimeStore: PreparedRuntimeStore get() = runtimeInstaller

    /**
     * Deletes the saved home directory first, since its path is known only from the metadata, then
     * the metadata file itself; with no metadata only the file delete runs.
     */
    suspend fun clearPreparedRuntime() = withContext(Dispatchers.IO) {
        val existing = runtimeInstaller.load()
        if (existing != null) {
            File(existing.homeDirPath).deleteRecursively()
        }
        runtimeInstaller.preparedFile.baseFile.delete()
        Unit
    }

    /**
     * Returns ErrorFailure2 on any missing input instead of throwing; a success always carries
     * metadata that has just been saved.
     */
    suspend fun prepare(profileKey: String, mode: RuntimeMode): PrepareResult = withContext(Dispatchers.IO) {
        // A core load failure stops preparation before any metadata is read or written.
        val loadedCore = when (val loadResult = NativeCoreLoader.loadBundledCore(runtimeState)) {
            is CoreLoadFailure -> return@withContext ErrorFailure2(loadResult.message)
            is CoreLoadSuccess -> loadResult
            else -> error("Unknown core load result: $loadResult")
        }
        val deviceAbis = loadedCore.deviceAbis

        val existing = runtimeInstaller.load()
        // Reuse needs both profile key and mode to match; any other saved runtime is ignored and
        // overwritten further down.
        val compatibleExisting = existing?.takeIf { it.profileKey == profileKey && it.mode == mode }
        if (compatibleExisting != null) {
            if (profileStore.prepareRuntime(compatibleExisting) is ProfileDirMissingFailure) {
                return@withContext ErrorFailure2("Prepared runtime profile directory is missing on disk.")
            }
            // Reused metadata is refreshed with the device ABIs just reported by the loader and
            // with the fixed library fields, but keeps its secret, paths and timestamp.
            val updatedExisting = compatibleExisting.copy(
                resolvedCoreAbi = "arm64-v8a",
                resolvedCoreSourceFile = "ninja-android-arm64.so",
                nativeLibraryName = "ninja_core",
                deviceAbis = deviceAbis,
            )
            runtimeInstaller.save(updatedExisting)
            return@withContext RuntimeSuccess(updatedExisting)
        }

        // Both the cached config and its snapshot must exist; the snapshot's config path gives the
        // profile directory.
        val cachedConfig = profileStore.subscriptionService.readConfig(profileKey)
            ?: return@withContext ErrorFailure2("No cached subscription is available for profile '$profileKey'.")
        val cachedSnapshot = profileStore.subscriptionService.load(profileKey)
            ?: return@withContext ErrorFailure2("Cached subscription metadata is unavailable for profile '$profileKey'.")
        val baseDir = File(cachedSnapshot.configPath).parentFile
            ?: return@withContext ErrorFailure2("Cached subscription path is invalid for profile '$profileKey'.")
        // The runtime config lives under noBackupFilesDir/imported/<profileKey>/config.yaml, apart
        // from the cached subscription's directory.
        val runtimeConfigPath = File(
            File(File(profileStore.subscriptionService.context.noBackupFilesDir, "imported"), profileKey),
            "config.yaml",
        )
        // The profile directory and its providers and ui subdirectories are created before the YAML
        // is built against that directory.
        baseDir.mkdirs()
        baseDir.resolve("providers").mkdirs()
        baseDir.resolve("ui").mkdirs()
        val builtConfig = profileStore.buildYamlConfig(baseDir, cachedConfig)
        runtimeConfigPath.parentFile?.mkdirs()
        runtimeConfigPath.writeText(ma.a_2.D(builtConfig))

        val homeDir = File(profileStore.context.noBackupFilesDir, "clash").apply { mkdirs() }

        val now = System.currentTimeMillis()
        val obfsPort = 17890
        // Controller secret: prefixed random token, alphanumerics only, fixed to 32 characters.
        val secretBytes = ByteArray(24).also { SecureRandom().nextBytes(it) }
        val secretEncoded = Base64.encodeToString(secretBytes, Base64.NO_WRAP).trim()
        val secretBase = "ninja-obfs-v1:$secretEncoded"
        // Example: the prefix filters to ninjaobfsv1, 11 characters, so 21 alphanumerics from the
        // 32-character Base64 of 24 bytes follow. Any '+' and '/' are dropped, and padEnd adds
        // '0's only if fewer than 21 remain.
        val secret = secretBase
            .filter { it.isLetterOrDigit() }
            .take(32)
            .padEnd(32, '0')

        profileStore.ensureDirectory(homeDir)
        // Library fields start empty here and are filled in by the copy below before anything is
        // saved.
        val prepared = PreparedRuntime(
            profileKey = profileKey,
            mode = mode,
            homeDirPath = homeDir.absolutePath,
            profileDirPath = baseDir.absolutePath,
            runtimeConfigPath = runtimeConfigPath.absolutePath,
            deviceAbis = emptyList(),
            resolvedCoreAbi = "",
            resolvedCoreSourceFile = "",
            nativeLibraryName = "ninja_core",
            controllerAddress = "127.0.0.1:19090",
            controllerSecret = secret,
            mixedPort = obfsPort,
            generatedAtMs = now,
        )

        val persisted = prepared.copy(
            resolvedCoreAbi = "arm64-v8a",
            resolvedCoreSourceFile = "ninja-android-arm64.so",
            nativeLibraryName = "ninja_core",
            deviceAbis = deviceAbis,
        )
        runtimeInstaller.save(persisted)
        RuntimeSuccess(persisted)
    }

    /**
     * Only mode and generatedAtMs change; paths and secret are kept. Missing metadata or a save that
     * throws returns StringFailure rather than throwing.
     */
    suspend fun updateMode(mode: RuntimeMode): Any = withContext(Dispatchers.IO) {
        val current = runtimeInstaller.load()
            ?: return@withContext StringFailure("Prepared runtime metadata is unavailable.")
        try {
            val updated = current.copy(
                mode = mode,
                generatedAtMs = System.currentTimeMillis(),
            )
            runtimeInstaller.save(updated)
            PreparedRuntimeSuccess(updated)
        } catch (throwable: Throwable) {
            StringFailure(throwable.message ?: "Failed to update the prepared runtime mode.")
        }
    }

    // Prepares from a config file path rather than a cached profile; same parameters as prepare.
    suspend fun prepareFromSource(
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

    fun readConfig(path: String): String? {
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
